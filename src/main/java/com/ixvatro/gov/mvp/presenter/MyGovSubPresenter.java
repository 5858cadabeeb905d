/*
 * Fetches the user's gov subscription list for a fragment-scoped view. It reads the open id
 * through the router, asks the model for the list, and hands either the result or a failure
 * message to the view. The request is bound to the view's lifecycle so its callbacks stop once the
 * view is gone.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.gov.bean.MyGovResult;
import com.ixvatro.gov.mvp.contract.MyGovSubContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class MyGovSubPresenter extends BasePresenter<MyGovSubContract.Model, MyGovSubContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public MyGovSubPresenter(MyGovSubContract.Model model, MyGovSubContract.View rootView) {
        super(model, rootView);
    }

    public void getMyGov() {
        // Falls back to an empty id when the router returns null, so the request is still sent.
        String openId = "";
        Object openIdObj = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        if (openIdObj != null) {
            openId = (String) openIdObj;
        }
        // Both outcomes hide the loading indicator. On error the view gets only the fixed text
        // "-1", and the integer code is not passed on.
        mModel.getMyGov(openId).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<MyGovResult>() {
                    @Override
                    public void onNext(MyGovResult myGovResult) {
                        mRootView.hideLoading();
                        mRootView.onGetMyGovResult(myGovResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }
                });
    }
}
