/*
 * Supplies a parent list of OfficeGradeResult entries and, for a given target id, a child list.
 * Both come from GovApiService and are wrapped by obtainCacheService, each with its own strategy
 * and key.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.OfficeGradeResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovSelectContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class GovSelectModel extends BaseModel implements GovSelectContract.Model {

    @Inject
    public GovSelectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<OfficeGradeResult> getLocalParentCity() {
        Observable<OfficeGradeResult> locallist = mRepositoryManager.obtainRetrofitService(GovApiService.class).getLocalOfficeGrade();
        // The parent list uses RxCacheUtil.NET_CACHE under the fixed key "localparentcity".
        return mRepositoryManager.obtainCacheService(locallist, RxCacheUtil.NET_CACHE, "localparentcity")
                .buildCache(OfficeGradeResult.class);
    }

    @Override
    public Observable<OfficeGradeResult> getLocalChildCity(String targetId) {
        // Sends targetId along with the fixed arguments "1" and an empty string, so only targetId
        // varies between calls.
        Observable<OfficeGradeResult> locallist = mRepositoryManager.obtainRetrofitService(GovApiService.class).getOfficeListByGrade(targetId, "1", "");
        // Uses a per-parent key with RxCacheUtil.CACHE_NET; for example, targetId "42" gives
        // "localchildcity42".
        return mRepositoryManager.obtainCacheService(locallist, RxCacheUtil.CACHE_NET, "localchildcity" + targetId)
                .buildCache(OfficeGradeResult.class);
    }
}
