/*
 * Pairs a search view with a model: getSearch emits NewsResult, which fits onSearchResult or
 * onSearchMoreResult, while getSearchGov emits a separate SearchResult type that neither view
 * callback accepts.
 */
package com.ixvatro.news.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.SearchResult;

import io.reactivex.Observable;

public interface SearchContract {
    interface View extends IView {
        void onSearchResult(NewsResult newsResult);
        void onSearchMoreResult(NewsResult newsResult);
    }

    interface Model extends IModel {
        Observable<NewsResult> getSearch(String keyword, String pageNumber, String pageSize, String timerange, String searchObjectId, String subjectId, String authenticationMode);


        Observable<SearchResult> getSearchGov(String keyword, String userId, String pageToken, String size);
    }
}
