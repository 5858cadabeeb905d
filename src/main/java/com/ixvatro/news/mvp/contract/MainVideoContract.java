/*
 * Pairs a view with a model. getMainVideoList and getSearch both emit NewsResult, and the view has
 * two callbacks that take it, onResult and onMoreResult, so either stream can feed either
 * callback.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;

import io.reactivex.Observable;

public interface MainVideoContract {
    interface View extends IView {
        void onResult(NewsResult newsResult);

        void onMoreResult(NewsResult newsResult);
    }

    interface Model extends IModel {
        Observable<NewsResult> getMainVideoList(int cacheMode, String channelId, String size);

        Observable<NewsResult> getSearch(String keyword, String pageNumber, String pageSize, String timerange, String searchObjectId, String subjectId);

    }
}
