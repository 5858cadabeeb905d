/*
 * Splash presenter that asks the model for the splash ad and passes the result to the view, and
 * reports ad clicks without using the response. The model and view come through the constructor,
 * while mApplication is set by field injection just after construction.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.main.bean.SplashAdResult;
import com.ixvatro.main.mvp.contract.SplashContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        super(model, rootView);
    }


    public void getSplash() {
        // Unlike clickSplashAd, this subscription is not tied to the view lifecycle; each callback
        // checks mRootView for null before touching the view.
        mModel.getSplashAd().subscribe(new RxObserver<SplashAdResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(SplashAdResult splashAdResult) {
                if (mRootView != null) {
                    mRootView.onSplashResilt(splashAdResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (mRootView != null) {
                    // The errorCode is not forwarded; the view only receives an empty message.
                    mRootView.showMessage("");
                }
            }
        });
    }


    public void clickSplashAd(String adId) {
        // Bound to the view's lifecycle before subscribing. The success and error callbacks are
        // empty, so the outcome of the click report never reaches the view.
        mModel.clickSplashAd(adId).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(BaseResult baseResult) {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }


}
