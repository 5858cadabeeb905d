package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * Pairs the video list screen with its model; isMore tells a further page from the first.
 */
public interface VideoListContract {
    interface View extends IView {
        void onResult(NewsResult result, boolean isMore);
    }

    interface Model extends IModel {
        Observable<NewsResult> getVideoList(int cacheMode, String pageToken, String size);
    }
}
