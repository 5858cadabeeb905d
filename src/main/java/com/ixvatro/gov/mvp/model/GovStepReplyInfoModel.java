/*
 * Sends a GovSubmitInfo to GovApiService.submit and returns the resulting GovSubmitDT stream.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.gov.bean.GovSubmitDT;
import com.ixvatro.gov.bean.GovSubmitInfo;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GovStepReplyInfoModel extends BaseModel implements GovStepReplyInfoContract.Model {

    @Inject
    public GovStepReplyInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovSubmitDT> submit(GovSubmitInfo govSubmitInfo) {
        // This request is not wrapped by obtainCacheService, unlike the read calls in the other
        // models. It applies the RxSchedulers.io_Main() transformer instead, so a maintainer
        // adding caching here would change how submissions behave.
        return mRepositoryManager.obtainRetrofitService(GovApiService.class).submit(govSubmitInfo)
                .compose(RxSchedulers.io_Main());
    }
}
