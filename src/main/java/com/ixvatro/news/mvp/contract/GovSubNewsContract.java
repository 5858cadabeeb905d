package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

/**
 * Pairs the news list of the subscribed government accounts with its model.
 */
public interface GovSubNewsContract {
    interface View extends IView {
        void onGetHomeListResult(GovNewsListResult result);
    }

    interface Model extends IModel {
        Observable<GovNewsListResult> getSubNewsList(int cacheMode, int pageNo, int pageSize, String userId);
    }
}
