/*
 * Fetches a page of the main video list from the model and passes every page to the view's
 * onMoreResult. The view's loading indicator is hidden on both success and error. The subscription
 * is bound to the view's lifecycle.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.TikTokContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class TikTokPresenter extends BasePresenter<TikTokContract.Model, TikTokContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public TikTokPresenter(TikTokContract.Model model, TikTokContract.View rootView) {
        super(model, rootView);
    }


    /**
     * There is no showLoading here, and the page token does not change which callback runs. The
     * first page also goes to onMoreResult.
     */
    public void getMainVideoList(final int cacheMode, String pageToken, String size) {
        mModel.getMainVideoList(cacheMode, pageToken, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
            // This empty override replaces the inherited onSubscribe without calling super, so
            // nothing happens when the subscription starts.
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(NewsResult newsResult) {
                mRootView.hideLoading();
                mRootView.onMoreResult(newsResult);
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // The view always gets "-1", and errorCode is not passed on.
                mRootView.showMessage("-1");

            }
        });
    }

}
