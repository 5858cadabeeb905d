package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

/**
 * Pairs one category's news of a government account with its model.
 */
public interface GovDetailCategoryNewsContract {
    interface View extends IView {
        void onLocalListResult(GovNewsListResult result);
    }

    interface Model extends IModel {
        Observable<GovNewsListResult> getLocalList(String requestCategoryId, String pageToken, int cacheMode, String authenticationMode);
    }
}
