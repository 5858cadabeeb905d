/*
 * Fetches a page of the video list from the model and passes it to the view's onResult with a flag
 * that says whether it is a later page. Loading is hidden on both success and error. The
 * subscription is bound to the view's lifecycle.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.contract.VideoListContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

@ActivityScope
public class VideoListPresenter extends BasePresenter<VideoListContract.Model, VideoListContract.View> {
    @Inject
    Application mApplication;

    @Inject
    public VideoListPresenter(VideoListContract.Model model, VideoListContract.View rootView) {
        super(model, rootView);
    }


    /**
     * There is no showLoading here, and cacheMode and size go to the model unchanged.
     */
    public void getVideoList(final int cacheMode, String pageToken, String size) {
        mModel.getVideoList(cacheMode, pageToken, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<NewsResult>() {
            // This empty override replaces the inherited onSubscribe and does not call super.
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(NewsResult newsResult) {
                mRootView.hideLoading();
                // A null, empty or "1" token counts as the first page and sends false. Any other
                // token sends true; for example, "3" gives true and "" gives false.
                if (!TextUtils.isEmpty(pageToken) && !pageToken.equals("1")) {
                    mRootView.onResult(newsResult,true);
                } else {
                    mRootView.onResult(newsResult,false);
                }
            }

            @Override
            public void onError(int errorCode) {
                mRootView.hideLoading();
                // errorCode is dropped, and the view always gets "-1".
                mRootView.showMessage("-1");

            }
        });
    }

}
