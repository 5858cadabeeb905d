/*
 * Pairs a news-list view with a model offering eight list queries. Every query emits NewsResult,
 * and the view has one callback, returnNewsListData, that receives the result of any of them.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * @desc : 新闻列表
 */
public interface NewsListContract {
    interface View extends IView {
        void returnNewsListData(NewsResult dataResult);
    }

    interface Model extends IModel {

        /**
         * Takes the widest parameter set of the queries, including pageToken and the isRefresh
         * flag, so callers must supply all eight arguments.
         */
        Observable<NewsResult> getNewsListData(int pageName, String userId, String channelId, String pageToken,
                                               String authenticationMode, String articleModel, String listDesign, boolean isRefresh);

        Observable<NewsResult> getNews24ListData(String userId, int category, String pageToken, String authenticationMode);

        Observable<NewsResult> getCardListData(int pageName, String userId, String channelId, String authenticationMode);

        Observable<NewsResult> geVideoListData(int pageName, String userId, String channelId);

        Observable<NewsResult> getMyHelp(String userId, String channelId, String authenticationMode);

        Observable<NewsResult> getLiveListData(int pageName, String channelId);

        /**
         * getLiveReviewData and getLiveNoticeData each take two authentication mode strings in
         * addition to the page int and channel id.
         */
        Observable<NewsResult> getLiveReviewData(int pageName, String channelId, String authenticationMode, String authenticationMode1);

        Observable<NewsResult> getLiveNoticeData(int pageName, String channelId, String authenticationMode, String authenticationMode1);
    }
}
