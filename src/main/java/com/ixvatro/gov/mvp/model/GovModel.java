/*
 * Serves home data for a user, a page of the full organisation list and a fixed-key set of
 * organisations. Each is a GovApiService call wrapped by obtainCacheService with its own strategy
 * and key. Unlike GovInfoAllListModel, getAllGovList here sends no subscription-status report.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.result.GovHomeResult;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class GovModel extends BaseModel implements GovContract.Model {

    @Inject
    public GovModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovHomeResult> getGovHome(String userId) {
        Observable<GovHomeResult> observable = mRepositoryManager.obtainRetrofitService(GovApiService.class)
                .getGovHome(userId);
        // Uses RxCacheUtil.ONLY_NET with a per-user key, for example "gov_home_u1".
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.ONLY_NET, "gov_home_" + userId)
                .buildCache(GovHomeResult.class);
    }

    @Override
    public Observable<GovInfoListResult> getAllGovList(int cacheStrategy, String userId, String page, String pageNumber) {
        Observable<GovInfoListResult> observable = mRepositoryManager.obtainRetrofitService(GovApiService.class)
                .getAllGovList(userId, page, pageNumber);
        // The caller picks the strategy. For example, userId "u1", page "2" and pageNumber "10"
        // give "gov_all_list_u1_2_10", the same key GovInfoAllListModel builds.
        return mRepositoryManager.obtainCacheService(observable, cacheStrategy, "gov_all_list_" + userId + appendCacheKey(page, pageNumber))
                .buildCache(GovInfoListResult.class);
    }

    @Override
    public Observable<GovInfoListResult> getFiveGov() {
        Observable<GovInfoListResult> listResultObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getFiveGov();
        // Uses RxCacheUtil.CACHE_NET with the fixed key "gov_random_five_gov", which does not
        // depend on any user.
        return mRepositoryManager.obtainCacheService(listResultObservable, RxCacheUtil.CACHE_NET, "gov_random_five_gov")
                .buildCache(GovInfoListResult.class);
    }

    /**
     * 用于拼接缓存key
     */
    private String appendCacheKey(String page, String pageNumber) {
        // A null page or pageNumber becomes the text "null" in the key.
        return "_" + page + "_" + pageNumber;
    }
}
