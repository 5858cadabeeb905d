/*
 * Fetches two lists from the API and wraps each request in the repository cache service with
 * NET_CACHE, so callers cannot choose another mode. Each cache key joins the method name and all
 * request arguments with underscores, so a different user or argument value gets its own entry.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.GovMainContentContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class GovMainContentModel extends BaseModel implements GovMainContentContract.Model {

    @Inject
    public GovMainContentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovInfoListResult> getAllGovList(String userId, String authenticationMode) {
        Observable<GovInfoListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getAllGovList(userId, authenticationMode);
        // With userId u1 and authenticationMode 2 the key is getAllGovList_u1_2.
        Observable<GovInfoListResult> listObservable = mRepositoryManager
                .obtainCacheService(observable, RxCacheUtil.NET_CACHE,
                        "getAllGovList_" + userId + "_" + authenticationMode)
                .buildCache(GovInfoListResult.class);

        return listObservable;
    }

    /**
     * The three strings go to the API's getGovHeaderList in the same order, the second as
     * categoryId and the third as authenticationMode, and all three are joined into the cache key.
     */
    @Override
    public Observable<GovNewsListResult> getGovHeaderList(String userId, String categoryId, String authenticationMode) {
        Observable<GovNewsListResult> ob = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovHeaderList(userId, categoryId, authenticationMode);
        Observable<GovNewsListResult> listObservable = mRepositoryManager
                .obtainCacheService(ob, RxCacheUtil.NET_CACHE,
                        "getGovHeaderList_" + userId + "_" + categoryId + "_" + authenticationMode)
                .buildCache(GovNewsListResult.class);
        return listObservable;
    }


}
