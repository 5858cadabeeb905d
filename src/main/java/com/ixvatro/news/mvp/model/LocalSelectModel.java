/*
 * Loads the city menu for an activity-scoped city picker. The getCityMenus Retrofit call is
 * wrapped in the repository cache service, with a fixed mode and key, so callers pass no
 * arguments.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.LocalSelectContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocalSelectModel extends BaseModel implements LocalSelectContract.Model {

    @Inject
    public LocalSelectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LocalResult> getLocalParentCity() {
        Observable<LocalResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getCityMenus();
        // The mode is always RxCacheUtil.CACHE_NET and the key is the constant "localparentcity",
        // so every call shares one cache entry.
        return mRepositoryManager.obtainCacheService(observable,RxCacheUtil.CACHE_NET,"localparentcity")
                .buildCache(LocalResult.class);

    }
}
