/*
 * Loads local news for a city and reports it to a fragment's view. getLocalList shows loading as
 * soon as the subscription starts. It hides loading when a GovLocalResult arrives, passing that
 * result to onLocalListResult, and also when an error occurs.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.mvp.contract.LocalContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class LocalPresenter extends BasePresenter<LocalContract.Model, LocalContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public LocalPresenter(LocalContract.Model model, LocalContract.View rootView) {
        super(model, rootView);
    }

    public void getLocalList(String cityId, int cacheMode) {
        mModel.getLocalList(cityId, cacheMode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<GovLocalResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps RxObserver's own subscribe handling before adding the loading indicator.
                super.onSubscribe(d);
                mRootView.showLoading();
            }

            @Override
            public void onNext(GovLocalResult result) {
                mRootView.hideLoading();
                mRootView.onLocalListResult(result);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // The error code is dropped, and the view receives the fixed string "-1" whatever
                // the error.
                mRootView.showMessage("-1");
            }
        });
    }

}
