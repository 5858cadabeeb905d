/*
 * Loads parent city data for an activity-scoped view. getLocalParentCity asks the model and binds
 * the subscription to the view's lifecycle. It hides loading before handing the LocalResult to
 * onLocalParentCityResult or showing the error code.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.mvp.contract.LocalSelectContract;

import javax.inject.Inject;

@ActivityScope
public class LocalSelectPresenter extends BasePresenter<LocalSelectContract.Model, LocalSelectContract.View> {
    @Inject
    Application mApplication;
    @Inject
    public LocalSelectPresenter(LocalSelectContract.Model model, LocalSelectContract.View rootView) {
        super(model, rootView);
    }

    public void getLocalParentCity(){
        // No showLoading call is made here; only hideLoading runs, once the request finishes.
        mModel.getLocalParentCity().compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<LocalResult>() {
            @Override
            public void onNext(LocalResult result) {
                mRootView.hideLoading();
                mRootView.onLocalParentCityResult(result);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // The int error code becomes text by string concatenation, for example 404 becomes
                // "404".
                mRootView.showMessage(errorCode+"");
            }
        });
    }


}
