/*
 * Loads one page of an ask list for a user id and hands it to the view. getMyAskList shows
 * loading, calls the model with the id, the page number and a fixed "20", and binds the request to
 * the view's lifecycle. Success hides loading and passes the result to onGetMyAskListResult. Error
 * hides loading and shows an empty message, ignoring the code. Every page number goes to the same
 * callback, with no first-page or later-page split.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.commonsdk.http.RxObserver;

import javax.inject.Inject;

@ActivityScope
public class MyAskListPresenter extends BasePresenter<MyAskListContract.Model, MyAskListContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public MyAskListPresenter(MyAskListContract.Model model, MyAskListContract.View rootView) {
        super(model, rootView);
    }

    public void getMyAskList(String usrId,String pageNum){
        // Loading is shown before subscribing, so both observer paths below close it with
        // hideLoading.
        mRootView.showLoading();
        mModel.getMyAskLst(usrId,pageNum,"20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<MyAskListResult>() {
                    @Override
                    public void onNext(MyAskListResult myAskListResult) {
                        mRootView.hideLoading();
                        mRootView.onGetMyAskListResult(myAskListResult);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }
}
