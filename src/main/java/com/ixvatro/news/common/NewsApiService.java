/*
 * Declares the news module's HTTP calls as a Retrofit interface. Each method is one request, and
 * its reply is parsed into the named result type. The reply arrives through an RxJava Observable,
 * which sends nothing until it is subscribed. Relative paths resolve against the Retrofit
 * instance's base URL; a path that starts with "/" replaces any path in that base URL, and an
 * absolute URL ignores the base URL completely. @Path values fill the braces in the URL and @Query
 * values become query parameters. A null String argument is left out of the URL, while an int
 * parameter is always sent. The annotation string is what the server receives, even when the Java
 * name differs: getGovLocalArticleList sends its pageNum argument as pageToken, and
 * getReCommendNews sends pageNum as pageNo.
 */
package com.ixvatro.news.common;

import com.ixvatro.ask.bean.AskMsgCountResult;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.news.bean.AskHomeResult;
import com.ixvatro.news.bean.AudioCategoryResult;
import com.ixvatro.news.bean.FastSowingResult;
import com.ixvatro.news.bean.FloatingListResult;
import com.ixvatro.news.bean.FloatingResult;
import com.ixvatro.news.bean.HomeTopBackgroundResult;
import com.ixvatro.news.bean.KeyWordsResult;
import com.ixvatro.news.bean.LeaderResult;
import com.ixvatro.news.bean.LiveIndexResult;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.bean.NewsListResult;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.bean.ReCommendRequestBody;
import com.ixvatro.news.bean.SearchResult;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.bean.TopchannelInfoResult;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicGovMoreResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.bean.gov.GovInfoListResult;
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.bean.gov.GovSingleResult;
import com.ixvatro.news.bean.service.ServiceResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 新闻模块业务专用api
 */
public interface NewsApiService {

    /**
     * 获取顶部开关Tab值
     *
     * @return
     */
    @GET("api/v2/menus/getCityMenus")
    Observable<LocalResult> getCityMenus();

    /**
     * This absolute URL ignores the base URL, and so do the gov methods below that name the same
     * host and port, so changing the base URL does not move them. This call pages with pageToken
     * and size, while many gov list calls use pageNum and pageSize. Its reply type, SearchResult,
     * is the same one getSearch uses, but getSearch calls the relative searchArticleV2 path with
     * more filters.
     */
    @GET("http://govapi.example:7003/api/articles/searchArticle")
    Observable<SearchResult> getGovSearch(@Query("keyWord") String keyWord,
                                          @Query("pageToken") String pageToken,
                                          @Query("size") String size,
                                          @Query("date") String date);

    /**
     * 获取首页推荐数据
     * 头部和其他栏目一样从这返回
     *
     * @param pageToken
     * @param size
     * @param headPageSize
     * @return
     */
    @GET("api/v2/articles/{categoryId}")
    Observable<NewsResult> getNewsList(@Path("categoryId") String categoryId,
                                       @Query("pageToken") String pageToken,
                                       @Query("size") String size,
                                       @Query("headPageSize") String headPageSize);

    /**
     * 获取动啊下的列表
     */
    @GET("api/columnFixedLocation/page")
    Observable<FloatingListResult> getDongAoList(@Query("slug") String slug, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);


    /**
     * 获取浮层图片
     */
    @GET("api/v2/floatingImgs/getLastFloatingImgs")
    Observable<FloatingResult> getFloating(@Query("categoryId") String categoryId);

    /**
     * 根据城市编码获取栏目信息
     */
    @GET("api/v2/menus/getAreaByCode")
    Observable<TopchannelInfoResult> getChannelInfoByAreaCode(@Query("citycode") String citycode, @Query("adcode") String adcode);

    /**
     * Takes no arguments. As with every method here, each subscription to the returned Observable
     * sends a new request, so subscribing twice fetches twice.
     */
    @GET("api/client/backGround/findRecord")
    Observable<HomeTopBackgroundResult> getHomeTopBackground();

    /**
     * 获取顶部导航栏数据
     */
    @GET("api/v2/menus")
    Observable<TopChannelResult> getTopChanneData();

    /**
     * 按tab类型获取顶部导航栏数据
     */
    @GET("api/v2/menus")
    Observable<TopChannelResult> getTopChanneDataByTabType(@Query("tabType") int tabType); // tabType 1栏目 2城市


    /**
     * 获取顶部导航栏子数据
     */
    @GET("api/v2/menus/{parentid}")
    Observable<TopChannelResult> getTopChanneDataByParentId(@Path("parentid") String parentid);

    /**
     * 获取预约列表
     *
     * @return
     */
    @GET("api/v2/live/predictionPage")
    Observable<NewsListResult> getLiveNotice(@Query("pageNum") String pageNum,
                                             @Query("pageSize") String pageSize);


    /**
     * 获取回看预览列表
     *
     * @return
     */
    @GET("api/v2/live/reviewPage")
    Observable<NewsListResult> getLiveReView(@Query("pageNum") String pageNum,
                                             @Query("pageSize") String pageSize);


    /**
     * 获取直播列表
     *
     * @return
     */
    @GET("api/v2/live/liveHomePage")
    Observable<LiveIndexResult> getLiveList();

    /**
     * 获取视频列表
     *
     * @param pageToken
     * @param size
     * @return
     */
    @GET("/api/v2/articles/ex")
    Observable<NewsResult> getVideoList(@Query("pageToken") String pageToken,
                                        @Query("size") String size);


    /**
     * 获取重点视频列表
     *
     * @param pageToken
     * @param size
     * @return
     */
    @GET("api/v2/articles/film")
    Observable<NewsResult> getMainVideoList(@Query("pageToken") String pageToken,
                                            @Query("size") String size);


    /**
     * 获取音频分类
     *
     * @return
     */
    @GET("api/v2/articles/getListening")
    Observable<AudioCategoryResult> getAudioCategory();

    /**
     * 音频增加播放次数
     *
     * @return
     */
    @GET("api/v2/articles/audioAddHits/{articleId}")
    Observable<BaseResult> addHits(@Path("articleId") String audioId);

    /**
     * 获取专题
     *
     * @return
     */
    @GET("api/v2/subjects/{articleId}")
    Observable<TopicDetailResult> getTopicDetail(@Path("articleId") String articleId,
                                                 @Query("size") String size);

    /**
     * 获取圈子-我的帮的接口
     *
     * @return
     */
    @GET("api/v2/articles/myHelpList")
    Observable<NewsResult> getMyHelp(@Query("userId") String userId,
                                     @Query("pageToken") String pageToken,
                                     @Query("size") String size);

    /**
     * 获取话题更多
     *
     * @return
     */
    @GET("api/v2/blocks/{blockId}")
    Observable<TopicMoreResult> getTopicMore(@Path("blockId") String blockId,
                                             @Query("pageToken") String pageToken,
                                             @Query("size") String size);

    /**
     * 卡片更多
     *
     * @return
     */
    @GET("api/v2/articles/cardArticleList")
    Observable<NewsResult> getCardMore(@Query("cardId") String cardId,
                                       @Query("pageToken") String pageToken,
                                       @Query("size") String size);

    /**
     * 24小时更多
     *
     * @return
     */
    @GET("api/v2/articles/hot24ArticleList")
    Observable<NewsResult> getHot24ArticleList(
            @Query("pageToken") String pageToken,
            @Query("size") String size);

    /**
     * 获取领导点数据
     *
     * @return
     */
    @GET("api/v2/policyvoicecards/")
    Observable<LeaderResult> getLeaderData();

    /**
     * 获取关注全部信息
     *
     * @return
     */
    @GET("http://govapi.example:7003/api/v2/organize/list")
    Observable<GovInfoListResult> getAllGovList(@Query("userId") String userId,
                                                @Query("pageSize") String pageSize);

    /**
     * 获取政务首页推荐
     *
     * @return
     */
    @GET("http://govapi.example:7003/api/v2/articles/newRecommend/list")
    Observable<GovNewsListResult> getGovRecommendNews(@Query("pageNum") String pageNum,
                                                      @Query("pageSize") String pageSize);

    /**
     * 获取政务最新
     */
    @GET("http://govapi.example:7003/api/v2/articles/newList")
    Observable<GovNewsListResult> getGovZuiXinNews(@Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize,
                                                   @Query("userId") String userId);

    /**
     * 获取政务二级列表数据
     */
    @GET("http://govapi.example:7003/api/v2/articles/list")
    Observable<GovNewsListResult> getGovDetailCategoryNews(@Query("categoryId") String categoryId,
                                                           @Query("pageNum") String pageNum,
                                                           @Query("pageSize") String pageSize);

    /**
     * 获取政务订阅列表
     */
    @GET("http://govapi.example:7003/api/v2/sub/list")
    Observable<GovNewsListResult> getGovSubscribeNews(@Query("userId") String userId,
                                                      @Query("pageNum") String pageNum,
                                                      @Query("pageSize") String pageSize);

    /**
     * 获取政务轮播
     */
    @GET("http://govapi.example:7003/api/v2/articles/bannerList")
    Observable<GovNewsListResult> getGovHeaderList(@Query("userId") String userId,
                                                   @Query("pageNum") String pageNum,
                                                   @Query("pageSize") String pageSize);

    /**
     * 本地列表
     *
     * @param categoryId
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("http://govapi.example:7003/api/local/getGovLocalArticleList")
    Observable<GovLocalResult> getGovLocalArticleList(@Query("categoryId") String categoryId,
                                                      @Query("pageToken") String pageNum,
                                                      @Query("size") String pageSize);

    /**
     * 获取政务专题详情
     */
    @GET("http://govapi.example:7003/api/v2/subjects/{articleId}")
    Observable<TopicDetailResult> getGovTopicDetail(@Path("articleId") String articleId,
                                                    @Query("size") String size);

    /**
     * 获取政务二级更多列表
     */
    @GET("http://govapi.example:7003/api/v2/blocks/{blockId}")
    Observable<TopicGovMoreResult> getGovTopicMore(@Path("blockId") String blockId,
                                                   @Query("pageToken") String pageToken,
                                                   @Query("size") String size);

    /**
     * 获取政务关注列表
     */
    @GET("http://govapi.example:7003/api/v2/articles/subscib/list")
    Observable<GovNewsListResult> getGovFollowList(@Query("userId") String userId,
                                                   @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取未订阅的政务号
     *
     * @return
     */
    @GET("http://govapi.example:7003/api/v2/organize/unsubscib/random1")
    Observable<GovSingleResult> getUnsubscribedGovList(@Query("userId") String userId);

    /**
     * 搜索文章
     *
     * @return
     */
    @GET("api/v2/articles/searchArticleV2")
    Observable<SearchResult> getSearch(@Query("keyWord") String keyWord,
                                       @Query("type") String type,
                                       @Query("scope") String scope,
                                       @Query("sortType") String sortType,
                                       @Query("pageToken") String pageToken,
                                       @Query("size") String size,
                                       @Query("sysType") String sysType);


    /**
     * 新闻重刷推荐
     *
     * @return
     */
    @POST("api/v2/articles/getRecommentData/{id}")
    Observable<NewsResult> getReCommendNews(
            @Path("id") String id,
            @Body ReCommendRequestBody requestBody,
            @Query("pageNo") String pageNum,
            @Query("pageSize") String pageSize);

    /*快播列表*/
    @GET("/api/v2/articles/fast/list/{categoryId}")
    Observable<FastSowingResult> getFastSowingList(@Path("categoryId") String categoryId);


    /***------------------------------区县圈------------------------------*/


    /**
     * 区县圈 左侧IndexBar指定分类列表
     *
     * @param menuId 栏目ID
     * @return
     */
    @GET("api/columnFixedLocation/pageById")
    Observable<FloatingListResult> getFixCategoryById(@Query("menuId") String menuId,
                                                      @Query("pageNumber") int pageNumber,
                                                      @Query("pageSize") int pageSize);

    /**
     * 区县圈 右侧列表-党建
     */
    @GET("api/columnFixedLocation/list")
    Observable<FloatingListResult> getDangJianList(@Query("pageNumber") int pageNumber,
                                                   @Query("pageSize") int pageSize);

    /**
     * Shares its path with getAskCount below. This call adds userId and parses the reply as
     * AskHomeResult, while getAskCount sends no query and parses the reply as AskMsgCountResult.
     * Gson reads only the fields each result class declares. The two menu calls likewise share
     * api/v2/menus, with one adding a tabType query.
     */
    @GET("api/v2/threads/home")
    Observable<AskHomeResult> getAskHomeList(@Query("userId") String userId);

    /**
     * Differs from getAskHomeList only by the missing userId parameter and the reply type.
     */
    @GET("api/v2/threads/home")
    Observable<AskMsgCountResult> getAskCount();

    /*关键字获取*/
    @GET("api/keywords/keywordsList")
    Observable<KeyWordsResult> getKeyWords();

    /**
     * A relative path outside the api/v2 prefix that most calls use, so it is resolved against the
     * base URL as written.
     */
    @GET("api/serve/serveIndexPage")
    Observable<ServiceResult> getServicResult();

}
