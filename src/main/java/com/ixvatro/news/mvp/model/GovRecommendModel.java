/*
 * Supplies two paged government news feeds to a fragment-scoped presenter. Each method builds a
 * Retrofit call on NewsApiService through the repository manager. A map step then tags every
 * record with view type "gov_news" and runs NewsDataUtils.convert on it. The mapped stream is
 * wrapped in the repository's cache service, keyed by the request arguments. The two methods
 * differ only in the endpoint called and in how the cache key is built; cacheMode is handed to the
 * cache service unchanged.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovRecommendContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class GovRecommendModel extends BaseModel implements GovRecommendContract.Model {

    @Inject
    public GovRecommendModel(IRepositoryManager manager) {
        super(manager);
    }

    @Override
    public Observable<GovNewsListResult> getReCommendListNews(String userId, String pageToken, String size, int cacheMode) {
        
        // userId, pageToken and size go straight to getGovSubscribeNews; the transformation below
        // runs on each emitted response before caching.
        Observable<GovNewsListResult> govNewsObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovSubscribeNews(userId,pageToken,size).map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        // A null result, null data, or a null or empty record list passes through
                        // untouched. The same object is returned in every case, so the records are
                        // edited in place and no new result is built.
                        if(govNewsListResult != null && govNewsListResult.getData() != null){
                            ArrayList<NewsData> list = govNewsListResult.getData().getRecords();
                            if(CheckUtils.isNoEmptyList(list)){
                                // Each record is tagged and converted in place by index, so list
                                // order and size stay as the server sent them.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setViewType("gov_news");
                                    NewsDataUtils.convert(list.get(i));
                                }
                            }
                        }
                        return govNewsListResult;
                    }
                });
        // The key joins userId and pageToken with an underscore, e.g. user "42" and token "abc"
        // give "getReCommendListNews42_abc". buildCache receives GovNewsListResult.class, so the
        // cached stream has the same type as the network one.
        return mRepositoryManager.obtainCacheService(govNewsObservable, cacheMode,
                "getReCommendListNews"+userId+"_"+pageToken).buildCache(GovNewsListResult.class);
    }

    @Override
    public Observable<GovNewsListResult> getNewList(String pageToken, String size, int cacheMode) {
         Observable<GovNewsListResult> govNewsObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                 .getGovZuiXinNews(pageToken,size,"").map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        // Same null and empty guards as the subscribed feed: anything missing
                        // returns the response unchanged.
                        if(govNewsListResult != null && govNewsListResult.getData() != null){
                            ArrayList<NewsData> list = govNewsListResult.getData().getRecords();
                            if(CheckUtils.isNoEmptyList(list)){
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setViewType("gov_news");
                                    NewsDataUtils.convert(list.get(i));
                                }
                            }
                        }
                        return govNewsListResult;
                    }
                });
        // The key uses only pageToken, e.g. token "p2" gives "getNewList_p2". A null token becomes
        // "getNewList_null" through Java string concatenation.
        return mRepositoryManager.obtainCacheService(govNewsObservable, cacheMode,
                "getNewList_"+pageToken).buildCache(GovNewsListResult.class);
    }
}
