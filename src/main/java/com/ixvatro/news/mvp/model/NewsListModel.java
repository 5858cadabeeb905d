/*
 * Builds the observables behind several news-style lists: the channel article list, video, card,
 * live, live review and notice lists, and the help list. Each one gets a Retrofit service from the
 * injected repository manager and wraps its request in the repository's cache service, under a
 * string key built from some of the parameters. For the first page of a channel, getNewsListData
 * zips the article list with five side requests and splices their results into the article list at
 * fixed positions. The live endpoints are mapped into a NewsResult whose rows carry a view type
 * name, so every method hands back the same result type.
 */
package com.ixvatro.news.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.GovInfo;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.FastSowingResult;
import com.ixvatro.news.bean.FloatingListResult;
import com.ixvatro.news.bean.LeaderData;
import com.ixvatro.news.bean.LeaderResult;
import com.ixvatro.news.bean.LiveIndexResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsListResult;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.NewsListContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function6;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment-scoped, so inside one fragment component the injector reuses a single instance, which
 * holds no state beyond the repository manager.
 */
@FragmentScope
public class NewsListModel extends BaseModel implements NewsListContract.Model {

    @Inject
    public NewsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<NewsResult> getNewsListData(int cacheMode, String channelId, String id, String pageToken, String size, String topNewsSize, String slug, boolean showNews) {
        // The main list request is built first; on later pages it is returned on its own, and on
        // the first page it becomes the first source of the zip.
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getNewsList(id, pageToken, size, topNewsSize);
        Observable<NewsResult> zipObservable = null;
        // The first page is either an empty pageToken or "1". The side requests are made only for
        // that page, so later pages carry no inserted rows.
        if (TextUtils.isEmpty(pageToken) || "1".equals(pageToken)) {//如果为第一页数据
            //获取快转数据
            Observable<FastSowingResult> fastObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getFastSowingList(id).onErrorReturnItem(new FastSowingResult());
            //获取悬浮栏目数据,首先判断是否有关联的fixcategory ，没有关联直接放入空数据
            Observable<FloatingListResult> fixCategory = null;
            // Every zip source must emit one item, so a missing channelId gives an empty
            // FloatingListResult instead of no observable at all.
            if (TextUtils.isEmpty(channelId)) {
                fixCategory = Observable.just(new FloatingListResult());
            } else {//如果有关联的fixcatgegory请求数据
                // Asks for page 1 with Integer.MAX_VALUE as the size, so the whole floating column
                // comes back in one page. onErrorReturnItem turns a failed side request into an
                // empty result, so only a failure of the main list fails the page.
                fixCategory = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getFixCategoryById(channelId, 1, Integer.MAX_VALUE).onErrorReturnItem(new FloatingListResult());
            }
            Observable<LeaderResult> leaderResultObservable = null;
            // Leader rows are requested only for the "zhengsheng" slug; any other slug gets an
            // empty LeaderResult with no data.
            if ("zhengsheng".equals(slug)) {//slug为zhengsheng时，获取领导数据
                leaderResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLeaderData().onErrorReturnItem(new LeaderResult());
            } else {//否则直接放入空数据
                leaderResultObservable = Observable.just(new LeaderResult());
            }
            Observable<GovInfoListResult> govInfoObservable = null;
            // The gov recommendation request runs only when both showNews and
            // CommonConstant.showOrgRecommend are true. In both other cases the zip gets a result
            // whose code is set to -1 and whose data is never filled.
            if (showNews) {//判断是否显示全网推荐
                if (CommonConstant.showOrgRecommend) {//如果显示发起全网推荐请求，如果不显示插入默认值
                    // The arguments "" and "1000" are passed to the service exactly as written.
                    govInfoObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getAllGovList("", "1000").onErrorReturnItem(new GovInfoListResult());
                } else {
                    GovInfoListResult govInfoListResult = new GovInfoListResult();
                    govInfoListResult.setCode(-1);
                    govInfoObservable = Observable.just(govInfoListResult);
                }
            } else {
                GovInfoListResult govInfoListResult = new GovInfoListResult();
                govInfoListResult.setCode(-1);
                govInfoObservable = Observable.just(govInfoListResult);
            }
            //24小时
            Observable<NewsResult> news24Obervable = null;
            // Same two-flag rule as the gov request: the 24-hour list is fetched only when
            // showNews and CommonConstant.show24News are both true. Otherwise an empty NewsResult
            // with null data makes the insertion step further down skip it.
            if (showNews) {
                if (CommonConstant.show24News) {
                    news24Obervable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getHot24ArticleList("1", "3").onErrorReturnItem(new NewsResult());
                } else {
                    NewsResult newsResult = new NewsResult();
                    news24Obervable = Observable.just(newsResult);
                }
            } else {
                NewsResult newsResult = new NewsResult();
                news24Obervable = Observable.just(newsResult);
            }
            //请求合并
            zipObservable = Observable.zip(observable, fastObservable, fixCategory, leaderResultObservable, govInfoObservable, news24Obervable, new Function6<NewsResult, FastSowingResult, FloatingListResult, LeaderResult, GovInfoListResult, NewsResult, NewsResult>() {
                @Override
                public NewsResult apply(NewsResult newsResult, FastSowingResult fastSowingResult, FloatingListResult dangjianResult, LeaderResult leaderResult, GovInfoListResult govInfoListResult, NewsResult news24Result) throws Exception {
                    if (newsResult != null) {
                        // A missing group is replaced with an empty one and the code is forced to
                        // 0, so the steps below can call getData() without a null check.
                        if (newsResult.getData() == null) {
                            NewsGroup newsGroup = new NewsGroup();
                            newsResult.setData(newsGroup);
                            newsResult.setCode(0);
                        }
                        // For the "local" slug, the first head item gets slug "local". If there
                        // are no head items, a new one-element head list is created holding only
                        // that marker item.
                        if ("local".equals(slug)) {//slug为local时，头条首条标记slug
                            if (newsResult.getData().getHead() != null && newsResult.getData().getHead().size() != 0) {//如果头条有数据，添加一个slug
                                newsResult.getData().getHead().get(0).setSlug("local");
                            } else {//头条没有数据，新增一条
                                NewsData newsData = new NewsData();
                                newsData.setSlug("local");
                                ArrayList<NewsData> head = new ArrayList<>();
                                head.add(newsData);
                                newsResult.getData().setHead(head);
                            }
                        }
                        // Makes sure the list exists, because every following step inserts into
                        // it.
                        if (newsResult.getData().getList() == null) {
                            ArrayList<NewsData> list = new ArrayList<>();
                            newsResult.getData().setList(list);
                        }
                        // Each later block inserts at index 0, so the last one inserted ends up
                        // first. The final leading order is moved head items, then leader rows,
                        // then the floating row, then the fast-sowing row, then the articles.
                        if (fastSowingResult != null && CheckUtils.isNoEmptyList(fastSowingResult.getData())) {//如果快转bean有数据加入数据到列表首位
                            NewsData data = new NewsData();
                            data.setFastList(fastSowingResult.getData());
                            newsResult.getData().getList().add(0, data);
                        }
                        // The floating column becomes a single row, inserted ahead of the
                        // fast-sowing row that was added just before it.
                        if (dangjianResult != null && CheckUtils.isNoEmptyList(dangjianResult.getData())) {//如果悬浮栏目数据列表不为空
                            NewsData dangjianData = new NewsData();
                            dangjianData.setDangJian(dangjianResult.getData());
                            newsResult.getData().getList().add(0, dangjianData);
                        }
                        if (leaderResult != null && CheckUtils.isNoEmptyList(leaderResult.getData())) {//如果关联领导不为空，添加到数据的首位
                            ArrayList<NewsData> tmp = new ArrayList<>();
                            // Each leader becomes its own row of type "leader", and addAll at 0
                            // keeps the leaders in their response order.
                            for (LeaderData leaderData : leaderResult.getData()) {
                                NewsData newsData = new NewsData();
                                newsData.setType("leader");
                                newsData.setLeaderData(leaderData);
                                tmp.add(newsData);
                            }
                            newsResult.getData().getList().addAll(0, tmp);
                        }

                        // Only for "zhengsheng": the head items move to the top of the list and
                        // head is set to null, so these items then appear only in the list.
                        if ("zhengsheng".equals(slug) && newsResult.getData().getHead() != null && newsResult.getData().getHead().size() > 0) {
                            //头条单独处理
                            Gson gson = new Gson();
                            // Serialising the head list to JSON and parsing it back with a
                            // TypeToken produces new NewsData objects for the list.
                            ArrayList<NewsData> head = gson.fromJson(gson.toJson(newsResult.getData().getHead()), new TypeToken<ArrayList<NewsData>>() {
                            }.getType());
                            newsResult.getData().getList().addAll(0, head);//头条放在首位
                            newsResult.getData().setHead(null);//轮播图数据置空
                        }

                        // The gov row goes in after the leading rows have been placed, so its
                        // index counts them. Example: 2 head items, 1 leader, the floating row,
                        // the fast row and 10 articles make 15 rows; the gov row lands at index 3,
                        // between the leader and the floating row.
                        if (GovResultUtils.isOk(govInfoListResult)) {//如果有政务推荐数据 加入到列表中
                            ArrayList<GovInfo> infos = govInfoListResult.getData().getRecords();
                            if (CheckUtils.isNoEmptyList(infos)) {
                                NewsData govInfo = new NewsData();
                                govInfo.setTitle("龙头号");
                                govInfo.setType("gov_info");
                                govInfo.setOfficeList(infos);
                                try {
                                    // A list of 3 or more rows gets the gov row at index 3; a
                                    // shorter list, say 2 rows, gets it appended at index 2.
                                    if (newsResult.getData().getList().size() >= 3) {
                                        newsResult.getData().getList().add(3, govInfo);
                                    } else {
                                        newsResult.getData().getList().add(newsResult.getData().getList().size(), govInfo);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The 24-hour block becomes one row of type "TYPE_24_NEWS" that carries
                        // the category info and the whole list of the 24-hour result.
                        if (news24Result != null && news24Result.getData() != null && news24Result.getData().getList() != null && news24Result.getData().getList().size() > 0) {
                            //24小时
                            NewsData tmp = new NewsData();
                            tmp.setType("TYPE_24_NEWS");
                            tmp.setCategoryInfo(news24Result.getData().getCategoryInfo());
                            tmp.setNewsList(news24Result.getData().getList());
                            //大于等于8 ,插入 第8条 后面，小于8 放在列表后面
                            try {
                                // The index counts every row already inserted, the gov row
                                // included. Example: 16 rows puts the block at index 8; 5 rows
                                // appends it at index 5.
                                if (newsResult.getData().getList().size() >= 8) {
                                    newsResult.getData().getList().add(8, tmp);
                                } else {
                                    newsResult.getData().getList().add(newsResult.getData().getList().size(), tmp);
                                }
                            } catch (Exception e) {
                            }
                        }

                    }
                    return newsResult;
                }
            });
        } else {//非第一页数据直接请求数据
            // Later pages skip the merging and return the plain list request.
            zipObservable = observable;
        }
        // The key uses only id and pageToken; channelId, slug, showNews and the sizes are not part
        // of it. Example: id "12" and pageToken "1" give "newslist121".
        return mRepositoryManager.obtainCacheService(zipObservable, cacheMode, "newslist" + id + pageToken).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> geVideoListData(int cacheMode, String currentPage, String pageSize) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getVideoList(currentPage, pageSize);
        // The key holds only currentPage; pageSize does not affect which entry is used.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "getVideoList" + currentPage).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getNews24ListData(String id, int cacheMode, String currentPage, String pageSize) {
        // currentPage and pageSize fill the list request's pageToken and size, and topNewsSize is
        // fixed at "5". The cache key uses currentPage alone, not id.
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getNewsList(id, currentPage, pageSize, "5");
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "getNews24ListData" + currentPage).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getCardListData(int cacheMode, String cardId, String pageToken, String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getCardMore(cardId, pageToken, size);
        // One cache entry exists per card and page token; size is not part of the key.
        return mRepositoryManager.obtainCacheService(observable, cacheMode, "cardlist" + cardId + pageToken).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getLiveListData(int cacheMode, String channelId) {
        // The live index response is reshaped into one flat list, in the order: notice row, live
        // title row with live items, review title row with review items.
        Observable<NewsResult> newsResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class)
                .getLiveList().map(new Function<LiveIndexResult, NewsResult>() {
                    @Override
                    public NewsResult apply(LiveIndexResult liveIndexResult) throws Exception {
                        // The result code is copied from the live response, and the list starts
                        // empty so that every section below is optional.
                        if (liveIndexResult != null && liveIndexResult.getData() != null) {
                            NewsResult newsResult = new NewsResult();
                            NewsGroup newsGroup = new NewsGroup();
                            ArrayList<NewsData> list = new ArrayList<>();
                            newsGroup.setList(list);
                            newsResult.setData(newsGroup);
                            newsResult.setCode(liveIndexResult.getCode());
                            if (CheckUtils.isNoEmptyList(liveIndexResult.getData().getPredictionList())) {//预告
                                NewsData preData = new NewsData();
                                // All predictions go into a single row, stored as that row's head
                                // list.
                                preData.setHead(liveIndexResult.getData().getPredictionList());//头条
                                preData.setViewType("BaseTypeLiveNoticeViewHolder");
                                list.add(preData);
                            }
                            if (CheckUtils.isNoEmptyList(liveIndexResult.getData().getLivingList())) {//直播中
                                NewsData titleData = new NewsData();
                                titleData.setListTitle("正在直播");
                                titleData.setViewType("BaseTypeLiveTitleViewHolder");
                                list.add(titleData);
                                list.addAll(liveIndexResult.getData().getLivingList());
                            }
                            if (liveIndexResult.getData().getReviewQueryResult() != null && CheckUtils.isNoEmptyList(liveIndexResult.getData().getReviewQueryResult().getList())) {//回顾
                                NewsData titleData = new NewsData();
                                titleData.setListTitle("内容回顾");
                                titleData.setViewType("BaseTypeLiveTitleViewHolder");
                                list.add(titleData);
                                // Each review item's view type is overwritten before the items are
                                // added.
                                for (NewsData data : liveIndexResult.getData().getReviewQueryResult().getList()) {
                                    data.setViewType("BaseTypeLiveBackViewHolder");
                                }
                                list.addAll(liveIndexResult.getData().getReviewQueryResult().getList());
                                //添加分页信息
                                newsResult.setPage(liveIndexResult.getData().getReviewQueryResult().getPager());
                            }
                            return newsResult;
                        }
                        return null;
                    }
                });
        // channelId is not sent to the live request; it only makes the cache key, for example
        // "live" plus the channel id.
        return mRepositoryManager.obtainCacheService(newsResultObservable, cacheMode, "live" + channelId).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getLiveReviewData(int cacheMode, String channelId, String currentPage, String pageSize) {
        // Review pages reuse the response's data list as the group list, with each item tagged for
        // the review view holder. Page info and code are copied across.
        Observable<NewsResult> newsResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLiveReView(currentPage, pageSize).map(new Function<NewsListResult, NewsResult>() {
            @Override
            public NewsResult apply(NewsListResult listResult) throws Exception {
                if (listResult != null) {
                    NewsResult newsResult = new NewsResult();
                    NewsGroup newsGroup = new NewsGroup();
                    newsGroup.setList(listResult.getData());
                    // The null check only guards the tagging loop; a null data list is still
                    // stored as the group list.
                    if (listResult.getData() != null)
                        for (NewsData newsData : listResult.getData()) {
                            newsData.setViewType("BaseTypeLiveBackViewHolder");
                        }
                    newsResult.setData(newsGroup);
                    newsResult.setPage(listResult.getPage());
                    newsResult.setCode(listResult.getCode());
                    return newsResult;
                }
                return null;
            }
        });
        return mRepositoryManager.obtainCacheService(newsResultObservable, cacheMode, "getLiveReviewData" + currentPage).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getLiveNoticeData(int cacheMode, String channelId, String currentPage, String pageSize) {
        // Notice pages are wrapped the same way as review pages, but the items keep whatever view
        // type they already have.
        Observable<NewsResult> newsResultObservable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getLiveNotice(currentPage, pageSize).map(new Function<NewsListResult, NewsResult>() {
            @Override
            public NewsResult apply(NewsListResult listResult) throws Exception {
                if (listResult != null) {
                    NewsResult newsResult = new NewsResult();
                    NewsGroup newsGroup = new NewsGroup();
                    newsGroup.setList(listResult.getData());
                    newsResult.setData(newsGroup);
                    newsResult.setPage(listResult.getPage());
                    newsResult.setCode(listResult.getCode());
                    return newsResult;
                }
                return null;
            }
        });
        return mRepositoryManager.obtainCacheService(newsResultObservable, cacheMode, "getLiveNoticeData" + currentPage).buildCache(NewsResult.class);
    }

    @Override
    public Observable<NewsResult> getMyHelp(String id, String pageToken, String size) {
        Observable<NewsResult> observable = mRepositoryManager.obtainRetrofitService(NewsApiService.class).getMyHelp(id, pageToken, size);
        // The cache mode is fixed to RxCacheUtil.NET_CACHE instead of being chosen by the caller,
        // and the key joins id and pageToken.
        return mRepositoryManager.obtainCacheService(observable, RxCacheUtil.NET_CACHE, "myHelp" + id + pageToken).buildCache(NewsResult.class);
    }
}
