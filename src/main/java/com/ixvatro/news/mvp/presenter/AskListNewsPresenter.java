/*
 * Loads the ask home list for a fragment. getAskHomeList gets an open id through the router,
 * passes it with the caller's cache mode to the model, and delivers the result or an error message
 * to the view. The subscription is bound to the view's lifecycle through RxLifecycleUtils, and
 * both outcomes hide the loading indicator first.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.router.RouterDataManager;

import javax.inject.Inject;

@FragmentScope
public class AskListNewsPresenter extends BasePresenter<AskListNewsContract.Model, AskListNewsContract.View> {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor; getOpenId needs it set before any request is made.
     */
    @Inject
    Application mApplication;

    @Inject
    public AskListNewsPresenter(AskListNewsContract.Model model, AskListNewsContract.View rootView) {
        super(model, rootView);
    }

    public void getAskHomeList(int cacheMode) {
        mModel.getAskHomeList(cacheMode,getOpenId())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<NewsResult>() {
                    @Override
                    public void onNext(NewsResult value) {
                        mRootView.hideLoading();
                        mRootView.onGetAskHomeListResult(value);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Returns the router's result cast to String, or an empty string when the router returns null.
     * A non-null result that is not a String fails the cast.
     */
    private String getOpenId() {
        Object result = RouterDataManager.doUserMethod(mApplication, "getOpenId", null);
        String openId;
        if (result != null) {
            openId = (String) result;
        } else {
            openId = "";
        }
        return openId;
    }

}
