/*
 * Loads video lists and search results for a fragment and routes each response to onResult for a
 * first page or to onMoreResult for a later page. The two methods decide this differently:
 * getMainVideoList treats an empty or null page token as the first page, while getSearch treats
 * the token "1" as the first page. Both bind to the view's lifecycle and hide loading before
 * delivering data or a message.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.MainVideoContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@FragmentScope
public class MainVideoPresenter extends BasePresenter<MainVideoContract.Model, MainVideoContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public MainVideoPresenter(MainVideoContract.Model model, MainVideoContract.View rootView) {
        super(model, rootView);
    }

    public void getMainVideoList(int cacheMode, String pageToken, String size) {
        mModel.getMainVideoList(cacheMode, pageToken, size).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
            // The override has an empty body, so neither showLoading nor the parent onSubscribe
            // runs when the subscription starts.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NewsResult result) {
                mRootView.hideLoading();
                // For example, a pageToken of null or "" goes to onResult, while "abc" goes to
                // onMoreResult.
                if (TextUtils.isEmpty(pageToken)) {
                    mRootView.onResult(result);
                } else {
                    mRootView.onMoreResult(result);
                }
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                mRootView.showMessage("-1");
            }
        });
    }

    public void getSearch(String keyWord, String type, String scope, String sort, String pageToken) {
        // Unlike getMainVideoList, this shows loading before the request is made.
        mRootView.showLoading();
        mModel.getSearch(keyWord, type, scope, sort, pageToken, "20").compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
            @Override
            public void onNext(NewsResult newsResult) {
                mRootView.hideLoading();
                // The literal is on the left of equals, so a null pageToken is handled. "1" is
                // delivered through onResult, and any other value, including null or "2", goes
                // through onMoreResult.
                if ("1".equals(pageToken)) {
                    mRootView.onResult(newsResult);
                } else {
                    mRootView.onMoreResult(newsResult);
                }
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // Shows the numeric error code as text, unlike getMainVideoList, which shows a
                // fixed "-1".
                mRootView.showMessage(errorCode + "");
            }
        });
    }
}
