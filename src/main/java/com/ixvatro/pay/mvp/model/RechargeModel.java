/*
 * Supplies the recharge screen's data as RxJava observables. The package list comes from the
 * Retrofit PayApiService, which is obtained through the repository manager. The balance is
 * delegated to PayManager. Callers reach both through RechargeContract.Model.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.pay.bean.RechargePackageResult;
import com.ixvatro.pay.bean.UserBalanceResult;
import com.ixvatro.pay.common.PayApiService;
import com.ixvatro.pay.manager.PayManager;
import com.ixvatro.pay.mvp.contract.RechargeContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RechargeModel extends BaseModel implements RechargeContract.Model {

    @Inject
    public RechargeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<RechargePackageResult> getPackage() {
        // The service is looked up on every call instead of being kept in a field, and
        // RxSchedulers.io_Main is applied before the observable is returned.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).getPackage()
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<UserBalanceResult> getUserBalance(String access_token) {
        // Unlike getPackage, no scheduler transformer is applied here, so whatever threading
        // PayManager's observable has passes through unchanged.
        return PayManager.getUserBalanceObservable(access_token);
    }
}
