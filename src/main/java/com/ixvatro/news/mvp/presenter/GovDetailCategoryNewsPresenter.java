/*
 * Loads pages of local news for one gov id. getLocalMore asks the model for a list starting from
 * the given next key with the caller's cache mode, and hands the result to onLocalListResult. The
 * subscription is bound to the view's lifecycle, and loading is hidden on success and on error.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import javax.inject.Inject;

@FragmentScope
public class GovDetailCategoryNewsPresenter extends BasePresenter<GovDetailCategoryNewsContract.Model, GovDetailCategoryNewsContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public GovDetailCategoryNewsPresenter(GovDetailCategoryNewsContract.Model model, GovDetailCategoryNewsContract.View rootView) {
        super(model, rootView);
    }

    public void getLocalMore(String govId, String nextKey, int cacheMode) {
        // The last argument is always the fixed string "20". The error path passes the string "-1"
        // to showMessage, and what that shows is up to the view.
        mModel.getLocalList(govId, nextKey, cacheMode,"20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<GovNewsListResult>() {
                    @Override
                    public void onNext(GovNewsListResult value) {
                        mRootView.hideLoading();
                        mRootView.onLocalListResult(value);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("-1");
                    }
                });
    }
}
