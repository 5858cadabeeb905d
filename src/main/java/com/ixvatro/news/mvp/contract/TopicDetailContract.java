/*
 * Pairs a topic view with a model: both detail queries emit TopicDetailResult for
 * onTopicDetailResult, and both block queries emit TopicMoreResult for onTopicBlockMore, which
 * also takes an isRefresh flag.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;

import io.reactivex.Observable;

public interface TopicDetailContract {
    interface View extends IView {
        void onTopicDetailResult(TopicDetailResult topicDetailResult);
        void onTopicBlockMore(TopicMoreResult obj, boolean isRefresh);
    }

    interface Model extends IModel {
        /**
         * Only the detail queries take a cacheMode int; the block queries take a pageToken
         * instead.
         */
        Observable<TopicDetailResult> getTopicDetail(int cacheMode, String topId, String authenticationMode);

        Observable<TopicDetailResult> getGovTopicDetail(int cacheMode, String topId, String authenticationMode);

        Observable<TopicMoreResult> getBlockMore(String blockId, String pageToken, String authenticationMode);

        Observable<TopicMoreResult> getGovBlockMore(String blockId, String pageToken, String authenticationMode);
    }
}
