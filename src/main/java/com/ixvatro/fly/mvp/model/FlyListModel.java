/*
 * Fetches news pages for the short-video list and drops unsuitable or already read items before
 * they are cached. getNewsListData flattens the top, head and list groups into the list field.
 * getReCommendListNews zips a header list, fetched on the first page only, with subscribed
 * government news and tags every item "gov". Both pass through handleData, which checks
 * FlyReadManager's stored reads for the category, and both results go through the repository's
 * cache service keyed by page token.
 */
package com.ixvatro.fly.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.fly.bean.FlyReadData;
import com.ixvatro.fly.manager.FlyReadManager;
import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.NewsApiService;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class FlyListModel extends BaseModel implements FlyListContract.Model {

    @Inject
    public FlyListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getNewsListData(int cacheMode, String categoryId, String pageToken, String size, String topNewsSize) {
        Observable<NewsResult> observable = mRepositoryManager
                .obtainRetrofitService(NewsApiService.class)
                .getNewsList(categoryId, pageToken, size, topNewsSize)
                .map(new Function<NewsResult, NewsResult>() {
                    @Override
                    public NewsResult apply(NewsResult newsResult) throws Exception {
                        // Keeps the order top, head, list: e.g. 2 top, 3 head and 10 list items
                        // give up to 15 entries before filtering. Top and head remain on the
                        // result as received, and a null response or null data is returned
                        // unchanged.
                        if (null != newsResult && null != newsResult.getData()) {
                            ArrayList<NewsData> allNews = new ArrayList<>();
                            if (null != newsResult.getData().getTop())
                                allNews.addAll(newsResult.getData().getTop());
                            if (null != newsResult.getData().getHead())
                                allNews.addAll(newsResult.getData().getHead());
                            if (null != newsResult.getData().getList())
                                allNews.addAll(newsResult.getData().getList());
                            handleData(allNews, categoryId);
                            //重新整理数据并设置
                            newsResult.getData().setList(allNews);
                        }

                        return newsResult;
                    }
                });
        // The key joins "flynewslist", category id and page token, so each page of each category
        // is cached separately; cacheMode is passed through as given.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "flynewslist" + categoryId + pageToken).buildCache(NewsResult.class);
    }

    /**
     * 获取政务新闻列表
     */
    public Observable<NewsResult> getReCommendListNews(String categoryId, String userId, String pageToken, String size,
                                                       int cacheMode) {
        Observable<GovNewsListResult> secondObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getGovSubscribeNews(userId, pageToken, size);
        Observable<GovNewsListResult> firstObservable;
        // Only an empty token or "1" fetches the header list (page "1", size "5"). Later pages
        // substitute an empty GovNewsListResult so zip still gets a value to pair with the
        // subscription response.
        if ("".equals(pageToken) || "1".equals(pageToken)) {
            firstObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                    .getGovHeaderList(userId, "1", "5");
        } else {
            firstObservable = Observable.just(new GovNewsListResult());
        }
        Observable<NewsResult> observable = Observable
                .zip(firstObservable, secondObservable,
                        new BiFunction<GovNewsListResult, GovNewsListResult, NewsResult>() {
                            @Override
                            public NewsResult apply(GovNewsListResult govNewsListResult,
                                                    GovNewsListResult govNewsListResult2) throws Exception {
                                NewsResult newsResult = new NewsResult();
                                NewsGroup newsGroup = new NewsGroup();
                                ArrayList<NewsData> list = new ArrayList<>();
                                if (govNewsListResult.getData() != null) {
                                    // Header records go in first and subscription records after
                                    // them, so on page one the header items lead the list.
                                    ArrayList<NewsData> records = ((BaseGovListData) govNewsListResult.getData()).getRecords();
                                    if (CheckUtils.isNoEmptyList(records)) {
                                        list.addAll(records);
                                    }
                                }
                                if (govNewsListResult2.getData() != null) {
                                    ArrayList<NewsData> records = ((BaseGovListData) govNewsListResult2.getData()).getRecords();
                                    if (CheckUtils.isNoEmptyList(records)) {
                                        list.addAll(records);
                                    }
                                }
                                //设置sysCode
                                for (NewsData newsData : list) {
                                    // sysCode is set before handleData so that matching against
                                    // stored reads compares with "gov".
                                    newsData.setSysCode("gov");
                                }
                                handleData(list, categoryId);
                                newsGroup.setList(list);
                                newsResult.setData(newsGroup);
                                // Paging comes from the subscription response alone, through its
                                // convert().
                                newsResult.setPage(govNewsListResult2.convert().getPage());
                                return newsResult;
                            }
                        });
        // The key uses user id and page token; category id is not part of it.
        return mRepositoryManager.obtainCacheService(observable,
                cacheMode, "gov_subscribe_news_fly" + userId + "_" + pageToken).buildCache(NewsResult.class);
    }

    /**
     * 过滤已读短视频
     */
    public void handleData(List<NewsData> datas, String categoryId) {
        // Changes the given list in place. getAllData returns at most the 100 newest reads for the
        // category, and it may also prune that category's stored rows.
        try {
            //过滤已读信息
            //需要过滤的类型（live,card,image,图集），可能存在"",null
            List<FlyReadData> flyReadDatas = FlyReadManager.getAllData(categoryId);
            MLog.i("FlyReadManager all:start");
            Iterator<NewsData> iailIterator = datas.iterator();
            while (iailIterator.hasNext()) {
                NewsData newsData = iailIterator.next();

                //过滤直播，活动，图集类型及无图数据
                if ("live".equals(newsData.getType()) || "image".equals(newsData.getType())
                        || "card".equals(newsData.getType()) || CheckUtils.isEmptyList(newsData.getImages())) {
                    iailIterator.remove();//删除元素使用迭代器进行删除
                    continue;
                }

                // An item is read only if both id and sysCode match; each item scans up to 100
                // reads. The break stops a second remove on the same element, which the iterator
                // would reject with IllegalStateException.
                for (FlyReadData flyReadData : flyReadDatas) {
                    if (newsData.getId().equals(flyReadData.getArticleId()) &&
                            newsData.getSysCode().equals(flyReadData.getSysCode())) {
                        iailIterator.remove();//删除元素使用迭代器进行删除
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends filtering, and the list keeps the removals made before it.
            e.printStackTrace();
        }
    }



}
