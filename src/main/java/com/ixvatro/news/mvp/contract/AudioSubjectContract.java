package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;

import io.reactivex.Observable;

/**
 * Pairs the audio subject screen with its model: the subject's detail, then more of one section.
 */
public interface AudioSubjectContract {
    interface View extends IView {
        void onTopicDetailResult(TopicDetailResult topicDetailResult);

        void onTopicDetailMore(TopicMoreResult topicMoreResult);
    }

    interface Model extends IModel {
        Observable<TopicDetailResult> getTopicDetail(int cacheMode, String articleId, String authenticationMode);

        Observable<TopicMoreResult> getTopicMore(String articleId, String sectionId, String authenticationMode);
    }
}
