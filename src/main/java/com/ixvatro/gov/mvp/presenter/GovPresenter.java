/*
 * Loads data for the government home screen and its info lists. Each public method first reads the
 * current user's open id through the router's user method call. It then asks the model for data,
 * binds the request to the view's lifecycle, and hands either the result or a localized network
 * error message to the view. The model and view arrive through the constructor, but the
 * Application is field-injected afterwards, so injection must finish before any request method
 * runs.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.result.GovHomeResult;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class GovPresenter extends BasePresenter<GovContract.Model, GovContract.View> {
    /**
     * Set by the members injector after construction, so it is still null inside the constructor.
     * It is used for the router lookup and for reading the network error string resource.
     */
    @Inject
    Application application;

    @Inject
    public GovPresenter(GovContract.Model model, GovContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Loads home data for the current user. A null open id becomes the empty string, so the model
     * always receives a non-null id. The chain adds only the lifecycle binding and no scheduler
     * transformer, so it runs on whatever threads the model's observable already uses.
     */
    public void getGovHome() {
        Object openId = RouterDataManager.doUserMethod(application, "getOpenId", null);
        String id = "";
        // The router returns Object, and this cast assumes a String: any other type throws
        // ClassCastException here.
        if (openId != null)
            id = (String) openId;
        mModel.getGovHome(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovHomeResult>() {
                    @Override
                    public void onNext(GovHomeResult result) {
                        mRootView.hideLoading();
                        mRootView.onResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                    }
                });
    }

    /**
     * Loads the short info list, showing the loading indicator when the subscription starts and
     * hiding it on a result or an error.
     */
    public void getFiveGov() {
        Object openId = RouterDataManager.doUserMethod(application, "getOpenId", null);
        String id = "";
        if (openId != null)
            id = (String) openId;
        mModel.getFiveGov()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<GovInfoListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Calls super first so the base observer still receives the disposable
                        // before the view is touched.
                        super.onSubscribe(d);
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(GovInfoListResult result) {
                        mRootView.hideLoading();
                        mRootView.onResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                    }
                });
    }


    /**
     * Loads one page of the full list. The flag and pageNum values go to the model unchanged,
     * together with the resolved open id and a null fourth argument. Results reach the same
     * onResult callback as getFiveGov, so one view handler receives both kinds of
     * GovInfoListResult.
     */
    public void getAllGovList(int flag, String pageNum) {
        Object openId = RouterDataManager.doUserMethod(application, "getOpenId", null);
        String id = "";
        if (openId != null)
            id = (String) openId;
        mModel.getAllGovList(flag, id, pageNum, null)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<GovInfoListResult>() {
                    @Override
                    public void onNext(GovInfoListResult result) {
                        mRootView.hideLoading();
                        mRootView.onResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                    }
                });
    }
}
