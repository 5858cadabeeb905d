/*
 * Loads the office type tabs for an activity. It shows the loading indicator, requests the types
 * from the model, and then hides the indicator. On success it hands the result to the view; on
 * error it passes the string "-1" to showMessage.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;

import javax.inject.Inject;

@ActivityScope
public class GovMoreOrgPresenter extends BasePresenter<GovMoreOrgContract.Model, GovMoreOrgContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovMoreOrgPresenter(GovMoreOrgContract.Model model, GovMoreOrgContract.View rootView) {
        super(model, rootView);
    }

    public void getOfficeListByGrade() {
        // The indicator is shown before the request starts, so every path through the observer
        // must hide it again, and both onNext and onError do.
        mRootView.showLoading();
        mModel.getGovType()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovReplyTypeResult>() {
                    @Override
                    public void onNext(GovReplyTypeResult result) {
                        mRootView.hideLoading();
                        mRootView.onGetTabResult(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }
                });
    }


}
