/*
 * Loads one page of the followed government news list for a fragment. It calls
 * NewsApiService.getGovFollowList, marks each record as "gov_news" and passes it through
 * NewsDataUtils.convert. The mapped stream is then routed through the repository cache service,
 * keyed by user and page.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.contract.GovSubNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

@FragmentScope
public class GovSubNewsModel extends BaseModel implements GovSubNewsContract.Model {

    @Inject
    public GovSubNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<GovNewsListResult> getSubNewsList(int cacheMode, int pageNo, int pageSize, String userId) {
        Observable<GovNewsListResult> obser = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovFollowList(userId,pageNo, pageSize).map(new Function<GovNewsListResult, GovNewsListResult>() {
                    @Override
                    public GovNewsListResult apply(GovNewsListResult govNewsListResult) throws Exception {
                        // All three null checks must pass before the loop runs; an empty record
                        // list just iterates zero times. The same result object is returned either
                        // way.
                        if (govNewsListResult != null && govNewsListResult.getData() != null && govNewsListResult.getData().getRecords()!=null) {
                            ArrayList<NewsData> recordList= govNewsListResult.getData().getRecords();
                            for (NewsData  record:recordList){
                                // The view type is set and convert is applied to the record object
                                // itself, so the list returned holds the modified records.
                                record.setViewType("gov_news");
                                NewsDataUtils.convert(record);
                            }
                        }
                        return govNewsListResult;
                    }
                });
        // The key concatenates userId and pageNo with no separator, e.g. user "12" and page 3 give
        // "getSubNewsList123". pageSize is not part of it.
        return mRepositoryManager
                .obtainCacheService(obser, cacheMode, "getSubNewsList" + userId + pageNo)
                .buildCache(GovNewsListResult.class);
    }
}
