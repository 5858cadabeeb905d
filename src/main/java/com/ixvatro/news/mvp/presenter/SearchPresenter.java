/*
 * Runs a keyword search through the model and sends the result to the view, picking the first-page
 * or next-page callback from the page token. The view gets showLoading before the request and
 * hideLoading on both success and error. The subscription is bound to the view's lifecycle through
 * RxLifecycleUtils.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.SearchContract;

import javax.inject.Inject;

@FragmentScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The model is always asked for pages of "20". Only a pageToken exactly equal to "1" counts as
     * a fresh search. "1" goes to onSearchResult, while "2" or a null token (since
     * "1".equals(null) is false) goes to onSearchMoreResult.
     */
    public void getSearch(String keyWord, String type, String scope, String sort, String pageToken, String sysType) {
        mRootView.showLoading();
        mModel.getSearch(keyWord, type, scope, sort, pageToken, "20", sysType)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {

            @Override
            public void onNext(NewsResult newsResult) {
                mRootView.hideLoading();
                if ("1".equals(pageToken)) {
                    mRootView.onSearchResult(newsResult);
                } else {
                    mRootView.onSearchMoreResult(newsResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // The numeric error code is shown as its decimal text, so 404 is shown as "404".
                mRootView.showMessage(errorCode + "");
            }
        });

    }
}
