/*
 * Loads the service index data from the model in the given cache mode and passes each result to
 * the view's onResult. The loading indicator and error message depend on the cache mode. The
 * subscription is bound to the view's lifecycle.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import javax.inject.Inject;

@FragmentScope
public class ServiceIndexPresenter extends BasePresenter<ServiceIndexContract.Model, ServiceIndexContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public ServiceIndexPresenter(ServiceIndexContract.Model model, ServiceIndexContract.View rootView) {
        super(model, rootView);
    }


    /**
     * No showLoading is called here, so the caller is expected to show loading before this. With
     * RxCacheUtil.ONLY_CACHE, neither hideLoading nor the error message ever reaches the view.
     */
    public void getData(final int cacheMode) {
        mModel.getData(cacheMode)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
            @Override
            public void onNext(NewsResult result) {
                if (cacheMode != RxCacheUtil.ONLY_CACHE) {
                    mRootView.hideLoading();
                }

                // The result goes to onResult in every cache mode, including cache-only.
                mRootView.onResult(result);
            }

            @Override
            public void onError(int errorCode) {
                // Cache-only failures are silent. In other modes the message is always "-1",
                // whatever errorCode is.
                if (cacheMode != RxCacheUtil.ONLY_CACHE) {
                    mRootView.hideLoading();
                    mRootView.showMessage("-1");
                }

            }
        });
    }
}
