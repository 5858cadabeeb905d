/*
 * Loads a topic's detail and its following pages for a fragment. getTopicDetail shows the loading
 * indicator, asks the model for the detail using the caller's cache mode, and passes the result to
 * onTopicDetailResult. getTopicMore requests further content from a block id and a next key and
 * passes it to onTopicDetailMore. Both requests are bound to the view's lifecycle and hide loading
 * on either outcome.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;

import javax.inject.Inject;

@FragmentScope
public class AudioSubjectPresenter extends BasePresenter<AudioSubjectContract.Model, AudioSubjectContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public AudioSubjectPresenter(AudioSubjectContract.Model model, AudioSubjectContract.View rootView) {
        super(model, rootView);
    }

    public void getTopicDetail(int cahceMode,String articleId) {
        mRootView.showLoading();
        // The third argument is always the fixed string "5", and getTopicMore always sends "20";
        // callers cannot change either value.
        mModel.getTopicDetail(cahceMode,articleId,"5")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicDetailResult>() {
                    @Override
                    public void onNext(TopicDetailResult value) {
                        mRootView.hideLoading();
                        mRootView.onTopicDetailResult(value);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    /**
     * Unlike getTopicDetail, no showLoading call comes before this request; nextKey is passed to
     * the model unchanged.
     */
    public void getTopicMore(String blockId, String nextKey) {
        mModel.getTopicMore(blockId,nextKey,"20")
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<TopicMoreResult>() {
                    @Override
                    public void onNext(TopicMoreResult value) {
                        mRootView.hideLoading();
                        mRootView.onTopicDetailMore(value);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }


}
