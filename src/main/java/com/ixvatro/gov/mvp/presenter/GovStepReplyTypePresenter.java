/*
 * Fetches the list of reply types for a reply step and passes it to the view, showing a loading
 * indicator while the request runs.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;

import javax.inject.Inject;

@ActivityScope
public class GovStepReplyTypePresenter extends BasePresenter<GovStepReplyTypeContract.Model, GovStepReplyTypeContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovStepReplyTypePresenter(GovStepReplyTypeContract.Model model, GovStepReplyTypeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Shows loading before the request and hides it on either outcome. Errors show the localized
     * network error string, which is read through mApplication, so injection must be complete
     * before this is called.
     */
    public void getReplyTypeData() {
        mRootView.showLoading();
        mModel.getReplyType()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovReplyTypeResult>() {
                    @Override
                    public void onNext(GovReplyTypeResult govReplyTypeResult) {
                        mRootView.hideLoading();
                        mRootView.onGetReplyTypeResult(govReplyTypeResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }
}
