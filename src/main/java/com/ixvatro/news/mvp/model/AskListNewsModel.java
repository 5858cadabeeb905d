/*
 * Fetches home data for churchCode and flattens it into one NewsResult whose list holds rows, each
 * a NewsData tagged with a view-type string. The map step adds rows in a fixed order: top banners,
 * a count row, hot items, a survey card, the middle banner, latest replies, a hotspot card, a
 * title plus view-point rows, and city statistics. Each group is added only when its source is
 * present and non-empty. The mapped stream is then wrapped in the repository cache service under
 * the key getAskHomeList with the caller's cache mode.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.di.scope.FragmentScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.AskHomeData;
import com.ixvatro.news.bean.AskHomeResult;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.mvp.contract.AskListNewsContract;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Scoped to a fragment by Dagger; it holds no state beyond the repository manager it inherits from
 * BaseModel.
 */
@FragmentScope
public class AskListNewsModel extends BaseModel implements AskListNewsContract.Model {

    @Inject
    public AskListNewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * cacheMode goes straight to obtainCacheService; the cache key does not include churchCode, so
     * every churchCode uses the same cache entry.
     */
    @Override
    public Observable<NewsResult>  getAskHomeList(int cacheMode, String churchCode) {
        NewsApiService obtainRetrofitService = mRepositoryManager.obtainRetrofitService(NewsApiService.class);
        Observable<AskHomeResult> askHomeList = obtainRetrofitService.getAskHomeList(churchCode);

        Observable<NewsResult> listObservable=askHomeList.map(new Function<AskHomeResult, NewsResult>() {
            @Override
            public NewsResult apply(AskHomeResult askHomeResult) throws Exception {
                // Page and code are copied and the group and list are attached up front, so a
                // response with null data still yields a NewsResult holding an empty list.
                NewsResult newsResult=new NewsResult();
                newsResult.setPage(askHomeResult.getPage());
                newsResult.setCode(askHomeResult.getCode());
                NewsGroup newsGroup=new NewsGroup();
                newsResult.setData(newsGroup);
                ArrayList<NewsData> list=new ArrayList<>();
                newsGroup.setList(list);
                // Everything below is skipped when data is null, leaving the list empty.
                if(askHomeResult.getData()!=null) {
                    AskHomeData data = askHomeResult.getData();
                    if (CheckUtils.isNoEmptyList(data.getTopBanner())) {
                        // Each top banner becomes its own row, so three banners give three
                        // TYPE_TOP_BANNER rows.
                        for (AskNewsData bannerAsk:data.getTopBanner()){
                            NewsData bannerNews=new NewsData();
                            bannerNews.setViewType("TYPE_TOP_BANNER");
                            bannerNews.setAskNewsData(bannerAsk);
                            list.add(bannerNews);
                        }
                    }
                    //问政人次数据
                    AskNewsData askNewsData=new AskNewsData();
                    // The count row is added whenever data is non-null, even if all four totals
                    // are unset; it is built by copying four totals onto a fresh AskNewsData.
                    askNewsData.setThreadsTotal(data.getThreadsTotal());
                    askNewsData.setAsTotal(data.getAsTotal());
                    askNewsData.setLastAsTotal(data.getLastAsTotal());
                    askNewsData.setLastThreadsTotal(data.getLastThreadsTotal());
                    NewsData data1=new NewsData();
                    data1.setAskNewsData(askNewsData);
                    data1.setViewType("TYPE_ASK_COUNT");
                    list.add(data1);

                    //热门问政
                    if (CheckUtils.isNoEmptyList(data.getHotList())) {
                        // Copies image into imageUrl on each hot item in place, before the whole
                        // list is handed to a single VIEW_TYPE_MULTI_ASK row.
                        for (AskNewsData ask:data.getHotList()){
                            ask.setImageUrl(ask.getImage());
                        }
                        NewsData multiAsk=new NewsData();
                        multiAsk.setViewType("VIEW_TYPE_MULTI_ASK");
                        multiAsk.setAskList(data.getHotList());
                        list.add(multiAsk);
                    }

                    //调查问卷
                    if(data.getSurveyList()!=null&&CheckUtils.isNoEmptyList(data.getSurveyList().getList())){
                        // The survey card needs both a non-null wrapper and a non-empty inner
                        // list; its category name fills both categoryName and listTitle, and these
                        // stay unset when categoryInfo is null.
                        NewsData suveryNews=new NewsData();
                        suveryNews.setViewType("ASK_TYPE_CARD");
                        suveryNews.setCardArticleList(data.getSurveyList().getList());
                        if(data.getSurveyList().getCategoryInfo()!=null) {
                            suveryNews.setCategoryId(data.getSurveyList().getCategoryInfo().getId());
                            suveryNews.setCategoryName(data.getSurveyList().getCategoryInfo().getName());
                            suveryNews.setListTitle(data.getSurveyList().getCategoryInfo().getName());
                        }
                        list.add(suveryNews);
                    }

                    //中间banner
                    if(data.getMidBanner()!=null) {
                        // The middle banner from the response is tagged and added as a row itself,
                        // not wrapped in a new NewsData.
                        data.getMidBanner().setViewType("VIEW_TYPE_MIDDLE_BANNER");
                        list.add(data.getMidBanner());
                    }

                    //最新回复
                    if (CheckUtils.isNoEmptyList(data.getLasAsList())){
                        NewsData asNews=new NewsData();
                        asNews.setViewType("TYPE_MUlTI_REPLY");
                        asNews.setAskList(data.getLasAsList());
                        list.add(asNews);
                    }

                    //最新动态
                    if(data.getHotspot()!=null&&CheckUtils.isNoEmptyList(data.getHotspot().getList())){
                        // Built the same way as the survey card and with the same ASK_TYPE_CARD
                        // view type, so two rows of that type can appear in one list.
                        NewsData helpNews=new NewsData();
                        helpNews.setViewType("ASK_TYPE_CARD");
                        helpNews.setCardArticleList(data.getHotspot().getList());
                        if(data.getHotspot().getCategoryInfo()!=null) {
                            helpNews.setCategoryId(data.getHotspot().getCategoryInfo().getId());
                            helpNews.setCategoryName(data.getHotspot().getCategoryInfo().getName());
                            helpNews.setListTitle(data.getHotspot().getCategoryInfo().getName());
                        }
                        list.add(helpNews);
                    }
                    if (CheckUtils.isNoEmptyList(data.getViewPointList())) {
                        // A title row goes before the view-point rows only when the list is
                        // non-empty; with two view points the list gains three rows, one
                        // TYPE_ASK_TITLE and two TYPE_ASK.
                        list.add(getNewsDateBean("问政观点"));
                        for (AskNewsData askNewsDataAll:data.getViewPointList()){
                            NewsData news = new NewsData();
                            news.setViewType("TYPE_ASK");
                            news.setAskNewsData(askNewsDataAll);
                            list.add(news);
                        }
                    }
                    //统计
                    if (CheckUtils.isNoEmptyList(data.getCityStatisticVOList())) {
                        // All city statistics go into one TYPE_MUlTI_PROGRESS row rather than one
                        // row each.
                        NewsData ciNews = new NewsData();
                        ciNews.setViewType("TYPE_MUlTI_PROGRESS");
                        ciNews.setAskProgressData(data.getCityStatisticVOList());
                        list.add(ciNews);
                    }
                }
                return newsResult;
            }
        });
        // The cache layer wraps the mapped stream, so what it stores is the already flattened
        // NewsResult.
        Observable<NewsResult> newsResultObservable=mRepositoryManager.obtainCacheService(listObservable,cacheMode,"getAskHomeList").buildCache(NewsResult.class);
        return newsResultObservable;
    }
    /**
     * Builds a heading row: a TYPE_ASK_TITLE NewsData whose AskNewsData carries the given text as
     * its subject.
     */
    NewsData getNewsDateBean(String subjext) {
        NewsData data = new NewsData();

        data.setViewType("TYPE_ASK_TITLE");
        AskNewsData askNewsData = new AskNewsData();
        askNewsData.setSubject(subjext);
        data.setAskNewsData(askNewsData);
        return data;
    }
}
