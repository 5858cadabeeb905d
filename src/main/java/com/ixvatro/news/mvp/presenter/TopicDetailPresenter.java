/*
 * Loads a topic's details and further pages of its blocks, sending each request to either the
 * "gov" endpoints or the default ones of the model. Detail loading shows loading first and hides
 * it when the request ends. A detail failure shows a network error string from the injected
 * application's resources, so application must be set before any detail request can fail. Block
 * paging passes the isFromClick flag through to the view unchanged. Every subscription is bound to
 * the view's lifecycle.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonview.R;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.contract.TopicDetailContract;

import javax.inject.Inject;

@ActivityScope
public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.Model, TopicDetailContract.View> {
    @Inject
    Application application;

    @Inject
    public TopicDetailPresenter(TopicDetailContract.Model model, TopicDetailContract.View rootView) {
        super(model, rootView);
    }


    /**
     * Only a sysCode exactly equal to "gov" picks getGovTopicDetail. Any other value, including
     * null, picks getTopicDetail. Both branches pass the same fixed third argument "5" and handle
     * results the same way.
     */
    public void getTopicDetail(final int cacheMode, String id, String sysCode) {
        mRootView.showLoading();
        if ("gov".equals(sysCode)) {
            mModel.getGovTopicDetail(cacheMode, id, "5")
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<TopicDetailResult>() {


                @Override
                public void onError(int errorCode) {
                    mRootView.hideLoading();
                    // errorCode is ignored, and the message is the net_error_message string, read
                    // through the injected application.
                    mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                }

                @Override
                public void onNext(TopicDetailResult topicDetailResult) {
                    mRootView.hideLoading();
                    mRootView.onTopicDetailResult(topicDetailResult);
                }
            });
        } else {
            mModel.getTopicDetail(cacheMode, id, "5")
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<TopicDetailResult>() {


                @Override
                public void onError(int errorCode) {
                    mRootView.hideLoading();
                    mRootView.showMessage(application.getResources().getString(R.string.net_error_message));
                }

                @Override
                public void onNext(TopicDetailResult topicDetailResult) {
                    mRootView.hideLoading();
                    mRootView.onTopicDetailResult(topicDetailResult);
                }
            });
        }

    }

    /**
     * Same "gov" choice as getTopicDetail, this time between getGovBlockMore and getBlockMore. No
     * showLoading is called here, but hideLoading runs when the request ends.
     */
    public void getBlockMore(String blockId, String pageToken, String size, final boolean isFromClick, String sysCode) {
        if ("gov".equals(sysCode)) {
            mModel.getGovBlockMore(blockId, pageToken, size)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<TopicMoreResult>() {


                @Override
                public void onNext(TopicMoreResult topicMoreResult) {
                    mRootView.hideLoading();
                    // isFromClick is captured from the call and sent back with the page, so the
                    // view can tell what started this request.
                    mRootView.onTopicBlockMore(topicMoreResult, isFromClick);

                }

                @Override
                public void onError(int errorCode) {
                    // A failed block page only hides loading; the view gets no message and no
                    // callback.
                    mRootView.hideLoading();
                }
            });
        } else {
            mModel.getBlockMore(blockId, pageToken, size)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<TopicMoreResult>() {


                @Override
                public void onNext(TopicMoreResult topicMoreResult) {
                    mRootView.hideLoading();
                    mRootView.onTopicBlockMore(topicMoreResult, isFromClick);

                }

                @Override
                public void onError(int errorCode) {
                    mRootView.hideLoading();
                }
            });
        }

    }
}
