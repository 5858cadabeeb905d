/*
 * Fetches the top channel data for one tab type through the Retrofit service and passes it through
 * the repository cache service in RxCacheUtil.NET_CACHE mode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.QuXianContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class QuXianModel extends BaseModel implements QuXianContract.Model {

    @Inject
    public QuXianModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<TopChannelResult> getData(int type) {
        Observable<TopChannelResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getTopChanneDataByTabType(type);
        // The cache key is the fixed string "quxian", the same for every type value.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "quxian").buildCache(TopChannelResult.class);
    }
}
