/*
 * Provides the main video feed and a search whose results are reshaped into the same NewsResult
 * type. getMainVideoList sends the Retrofit call through the repository cache service, keyed by
 * page. getSearch calls the API directly with no cache, maps each SearchResult into a NewsResult
 * with cleaned titles, and applies the RxSchedulers.io_Main transformer itself.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.SearchResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.MainVideoContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class MainVideoModel extends BaseModel implements MainVideoContract.Model {

    @Inject
    public MainVideoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getMainVideoList(int cacheMode, String currentPage, String pageSize) {
        Observable<NewsResult> mNewsResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getMainVideoList(currentPage, pageSize);
        // The key holds only currentPage, e.g. page "2" gives "main_video_list2". cacheMode goes
        // to the cache service unchanged.
        return mRepositoryManager.obtainCacheService(mNewsResultObservable, cacheMode,
                "main_video_list" + currentPage)
                .buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getSearch(String keyword, String type, String scope, String sort,
                                            String currentPage, String pageSize) {
        // The seventh argument to getSearch is always an empty string. The other six are forwarded
        // as given.
        return mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getSearch(keyword, type, scope, sort, currentPage, pageSize, "")
                .map(new Function<SearchResult, NewsResult>() {

                    @Override
                    public NewsResult apply(SearchResult searchResult) throws Exception {
                        if (searchResult != null) {
                            // Only code and page are copied from the search result. Its record
                            // list becomes the list of a new NewsGroup, so search hits are read
                            // the same way as feed items under getData().
                            NewsResult newsResult = new NewsResult();
                            newsResult.setCode(searchResult.getCode());
                            newsResult.setPage(searchResult.getPage());
                            NewsGroup newsGroup = new NewsGroup();
                            if (searchResult.getData() != null) {
                                // Each title is cleaned in place with
                                // StringUtils.removeHighlightText before the list is handed on.
                                // When getData() is null the loop is skipped, and that null is
                                // still set as the group's list below.
                                for (NewsData data : searchResult.getData()) {
                                    String title = data.getListTitle();
                                    title = StringUtils.removeHighlightText(title);
                                    data.setListTitle(title);
                                }
                            }
                            newsGroup.setList(searchResult.getData());
                            newsResult.setData(newsGroup);
                            return newsResult;
                        }
                        return null;
                    }
                }).compose(RxSchedulers.io_Main());
    }
}
