/*
 * Loads one page of the full office list for a fragment. It reads the current open id through the
 * router, asks the model for that page, and gives the view either the result or a network-error
 * message. The loading indicator is hidden in both cases.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class GovInfoAllListPresenter extends BasePresenter<GovInfoAllListContract.Model, GovInfoAllListContract.View> {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public GovInfoAllListPresenter(GovInfoAllListContract.Model model, GovInfoAllListContract.View rootView) {
        super(model, rootView);
    }


    public void getAllGovList(int cacheMode, String pageNum) {
        // A null answer leaves the id empty instead of failing, and a non-String answer throws
        // ClassCastException at the cast.
        Object u = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        String userId = "";
        if (u != null) {
            userId = (String) u;
        }
        mModel.getAllGovList(cacheMode, userId, pageNum, null)
                .compose(RxLifecycleUtils.<GovInfoListResult>bindToLifecycle(mRootView))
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
                        // The text comes from the app's resources, which is why this presenter
                        // needs the injected Application.
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });

    }
}
