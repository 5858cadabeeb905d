/*
 * Exposes the red-package endpoints of PayApiService as RxJava observables: fetching a package's
 * info, claiming it, claiming it directly, fetching a signed auth string and binding an Alipay
 * account. Each method looks up the Retrofit service through the repository manager, forwards its
 * arguments unchanged and applies RxSchedulers.io_Main. RedPackagePresenter builds the parameter
 * maps and handles the results.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.pay.bean.AuthSignResult;
import com.ixvatro.pay.bean.RedPackageResult;
import com.ixvatro.pay.common.PayApiService;
import com.ixvatro.pay.mvp.contract.RedPackageContract;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class RedPackageModel extends BaseModel implements RedPackageContract.Model {

    @Inject
    public RedPackageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<RedPackageResult> getRedPackAgeInfo(HashMap<String, Object> params) {
        // params is sent as it is; the presenter fills it with an integer activityId and a string
        // userId.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).getRedPackAgeInfo(params)
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<RedPackageResult> doGetRedPackAge(HashMap<String, Object> params) {
        // Claiming returns the same RedPackageResult type as the info call, so the view can render
        // both through one callback.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).doRedPackAgeInfo(params)
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<BaseResult> doDirectRedPackAge(HashMap<String, Object> params) {
        // Only the generic BaseResult comes back here, with no package details.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).directRedPackAgeInfo(params)
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<AuthSignResult> getAuthInfo() {
        // Takes no parameters; the presenter passes the data of the returned AuthSignResult to the
        // Alipay authorization flow.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).getAuthInfo()
                .compose(RxSchedulers.io_Main());
    }

    @Override
    public Observable<BaseResult> bindAlipay(HashMap<String, String> params) {
        // The map values are strings here, unlike the Object maps above; the presenter sends the
        // keys openId and userCode.
        return mRepositoryManager.obtainRetrofitService(PayApiService.class).bindAlipay(params)
                .compose(RxSchedulers.io_Main());
    }
}
