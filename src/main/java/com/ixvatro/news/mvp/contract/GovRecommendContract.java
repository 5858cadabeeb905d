/*
 * Pairs a view with a model whose two queries both emit GovNewsListResult, the type the single
 * view callback onReCommendListNewsResult accepts; getNewList takes catId where the other query
 * takes lastN and lastNewsId.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.gov.GovNewsListResult;

import io.reactivex.Observable;

public interface GovRecommendContract {
    interface View extends IView {
        void onReCommendListNewsResult(GovNewsListResult obj);

    }

    interface Model extends IModel {
        Observable<GovNewsListResult> getReCommendListNews(String u, String lastN, String lastNewsId, int rows);

        Observable<GovNewsListResult> getNewList(String u, String catId, int rows);
    }
}
