/*
 * Loads the reply-type list from GovApiService.getReplyType through obtainCacheService with
 * RxCacheUtil.NET_CACHE.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GovStepReplyTypeModel extends BaseModel implements GovStepReplyTypeContract.Model {

    @Inject
    public GovStepReplyTypeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Takes no arguments, so every call resolves to the same cache key.
     */
    @Override
    public Observable<GovReplyTypeResult> getReplyType() {
        Observable<GovReplyTypeResult> locallist = mRepositoryManager.obtainRetrofitService(GovApiService.class).getReplyType();
        // The request, strategy and "getReplyType" key are the same as GovMoreOrgModel.getGovType,
        // so data cached by either model sits under one shared key.
        return mRepositoryManager.obtainCacheService(locallist, RxCacheUtil.NET_CACHE, "getReplyType")
                .buildCache(GovReplyTypeResult.class);
    }
}
