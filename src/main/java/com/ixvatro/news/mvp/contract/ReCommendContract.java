package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;

import io.reactivex.Observable;

/**
 * 推荐新闻列表.
 */
public interface ReCommendContract {
    interface View extends IView {
        void onReCommendNewsResult(NewsResult newsResult);
    }

    interface Model extends IModel {
        Observable<NewsResult> getReCommendNews(String articleId, ReCommendRequestBody body, int cacheMode, String pageToken, String size);
    }
}
