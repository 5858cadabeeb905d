/*
 * Loads category news for requestCategoryId and pageToken, runs every record through
 * NewsDataUtils.convert, and caches the result. The cache key combines category id and page token,
 * so each pair gets its own entry, stored under the caller's cacheMode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

@FragmentScope
public class GovDetailCategoryNewsModel extends BaseModel implements GovDetailCategoryNewsContract.Model {


    @Inject
    public GovDetailCategoryNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovNewsListResult> getLocalList(String requestCategoryId, String pageToken, int cacheMode, String  authenticationMode) {
        Observable<GovNewsListResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getGovDetailCategoryNews(requestCategoryId, pageToken, authenticationMode)
                .map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult newsDataResult) throws Exception {
                        // Each null check returns the result unchanged, so a missing response,
                        // data or record list passes through without conversion.
                        if (newsDataResult == null) {
                            return newsDataResult;
                        }

                        if (newsDataResult.getData() == null) {
                            return newsDataResult;
                        }

                        if (newsDataResult.getData().getRecords() == null) {
                            return newsDataResult;
                        }


                        // Records are passed to convert one by one and its return value is
                        // ignored, so any effect comes from changes made to each record; the same
                        // result object is returned.
                        for(NewsData temp : newsDataResult.getData().getRecords()){
                            NewsDataUtils.convert(temp);
                        }

                        return newsDataResult;
                    }
                });
        // For requestCategoryId 7 and pageToken 2 the key is gov_detail_category_news_7_2.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "gov_detail_category_news_" + requestCategoryId + "_" + pageToken).buildCache(GovNewsListResult.class);
    }
}
