/*
 * Loads reply types from GovApiService.getReplyType and wraps the call with obtainCacheService and
 * RxCacheUtil.NET_CACHE.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GovMoreOrgModel extends BaseModel implements GovMoreOrgContract.Model {

    @Inject
    public GovMoreOrgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovReplyTypeResult> getGovType() {
        // Despite the method name, the request goes to the reply-type endpoint.
        Observable<GovReplyTypeResult> officeGradeResultObservable = mRepositoryManager.obtainRetrofitService(GovApiService.class).getReplyType();
        // The request, strategy and "getReplyType" key match GovStepReplyTypeModel.getReplyType,
        // so both read and write one cached entry.
        return mRepositoryManager.obtainCacheService(officeGradeResultObservable, RxCacheUtil.NET_CACHE, "getReplyType")
                .buildCache(GovReplyTypeResult.class);
    }
}
