/*
 * Pairs the video-list view, which takes a NewsResult and a load-more flag, with a model returning
 * one page of news as an Observable.
 */
package com.ixvatro.fly.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * Description  视频列表页面契约类
 */
public interface FlyListContract {
    interface View extends IView {
        void returnNewsListData(NewsResult result, boolean isLoadMore);
    }

    interface Model extends IModel {
        /**
         * 获取资讯列表
         */
        Observable<NewsResult> getNewsListData(int cacheMode, String categoryId, String pageToken, String size, String topNewsSize);
    }
}
