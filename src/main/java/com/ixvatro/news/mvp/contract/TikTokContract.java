package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

/**
 * Pairs the vertical short-video screen with its model; every page arrives through onMoreResult.
 */
public interface TikTokContract {
    interface View extends IView {
        void onMoreResult(NewsResult result);
    }

    interface Model extends IModel {
        Observable<NewsResult> getMainVideoList(int cacheMode, String pageToken, String size);
    }
}
