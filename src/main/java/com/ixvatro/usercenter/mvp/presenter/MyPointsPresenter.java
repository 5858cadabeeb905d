/*
 * Fetches a user's points data through the contract model and shows it in the view. The request is
 * an Rx stream tied to the view's lifecycle. Loading is shown before subscribing and hidden on
 * either outcome, and errors reach the view only as the "getMyPoints" message.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;

import javax.inject.Inject;

@ActivityScope
public class MyPointsPresenter extends BasePresenter<MyPointsContract.Model, MyPointsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public MyPointsPresenter(MyPointsContract.Model model, MyPointsContract.View rootView) {
        super(model, rootView);
    }

    /**
     * userOpenId goes unchanged to the model. Success hands the data to the view first and then
     * hides loading, and the numeric error code is not passed on.
     */
    public void getMyPoints(String userOpenId) {
        mRootView.showLoading();
        mModel.getMyPointsData(userOpenId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<MyPointsData>() {


            @Override
            public void onNext(MyPointsData myPointsData) {
               mRootView.onMyPointsData(myPointsData);
                mRootView.hideLoading();
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage("getMyPoints");
            }
        });
    }
}
