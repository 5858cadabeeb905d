/*
 * Loads life-service data and the weather for the selected city, and sends each to its own view
 * callback. getLifeService runs an Rx stream tied to the view lifecycle; it shows loading on
 * subscribe and hides it on either outcome. getWeather uses a listener callback instead and checks
 * the view for null before delivering. The two calls share no state here and can run in either
 * order.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.WeatherResult;
import com.ixvatro.commonbusiness.utils.WeatherUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 类 描 述：生活服务 Presenter
 */
@ActivityScope
public class LifeServicePresenter extends BasePresenter<LifeServiceContract.Model, LifeServiceContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public LifeServicePresenter(LifeServiceContract.Model model, LifeServiceContract.View rootView) {
        super(model, rootView);
    }

    public void getLifeService() {
        mModel.getLifeService()
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LifeServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs before the loading call so that RxObserver still
                        // receives the Disposable as usual.
                        super.onSubscribe(d);
                        mRootView.showLoading();
                    }

                    @Override
                    public void onNext(LifeServiceResult lifeServiceResult) {
                        mRootView.hideLoading();
                        mRootView.onGetLifeServiceResult(lifeServiceResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // The numeric code itself becomes the message text; errorCode 500, for
                        // example, is shown as "500".
                        mRootView.showMessage(errorCode + "");
                    }
                });
    }

    public void getWeather() {
        // The city ID is read from LocateUtils at the moment of the call, so a later change of
        // city affects only later calls.
        WeatherUtils.getWeatherData(LocateUtils.getSelectedCityID(), new WeatherUtils.WeatherListener() {
            @Override
            public void onWeatherResult(WeatherResult weatherResult) {
                // This callback does not go through bindToLifecycle, so the view is checked before
                // it is used.
                if (null != mRootView) {
                    mRootView.onGetWeatherResult(weatherResult);
                }
            }
        });
    }
}
