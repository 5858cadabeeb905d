/*
 * Fetches the user's liked-office list as an Observable: it builds the Retrofit call through the
 * repository manager, then wraps it in the manager's cache service under a per-user key.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.MyGovResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.MyGovSubContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MyGovSubModel extends BaseModel implements MyGovSubContract.Model {

    @Inject
    public MyGovSubModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<MyGovResult> getMyGov(String userId) {
        Observable<MyGovResult> observable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getMyLikeOfficeList(userId);
        // The cache key joins "mygov" and the user id, so user "42" maps to "mygov42" and a null
        // id gives "mygovnull"; the cached value is typed as MyGovResult.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.CACHE_NET, "mygov" + userId)
                .buildCache(MyGovResult.class);
    }

}
