/*
 * Declares the Retrofit endpoints that the detail module calls: article, thread (ask), government
 * and newspaper details, likes for articles, threads and government articles, and a paged comment
 * list. Each method returns an RxJava Observable of a result bean; a caller gets an
 * implementation, as DetailProvider does through Api.getDefault, and subscribes to send the
 * request. @Path arguments fill the {name} placeholders, and @Query arguments are appended to the
 * URL. Relative paths resolve against the client's base URL, while the government and
 * external-paper methods give absolute URLs that are used as written.
 */
package com.ixvatro.detail.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.detail.bean.ArticleDetailResult;
import com.ixvatro.detail.bean.AskDetailResult;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.bean.GovDetailResult;
import com.ixvatro.detail.bean.PaperDetailResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p>
 * 功能： 文章详情数据请求
 * <p>
 */
public interface DetailApiService {

    /**
     * 获取文章详情
     */
    @GET("api/v2/articles/detail/{articleId}")
    Observable<ArticleDetailResult> getArticleDetail(@Path("articleId") String articleId);

    /**
     * 获取问政详情
     */
    @GET("api/v2/threads/getThreadsById/{articleId}")
    Observable<AskDetailResult> getAskDetail(@Path("articleId") String articleId);

    /**
     * 问政点赞
     */
    @GET("api/asks/support/{articleId}")
    Observable<BaseResult> praiseAsk(@Path("articleId") String articleId);

    /**
     * 政务详情
     */
    @GET("http://gov-api.example:7003/api/v2/articles/info/{id}")
    Observable<GovDetailResult> getGovDetail(@Path("id") String id, @Query("userId") String userId);


    /**
     * 文章点赞
     */
    @POST("api/v2/articles/likeArticleOrNot")
    Observable<BaseResult> praiseArticle(@Query("articleId") String articleId, @Query("likeOrNot") String likeOrNot);

    /**
     * 获取报纸文章详情
     */
    @GET("api/v2/paper/detail")
    Observable<PaperDetailResult> getPaperDetail(@Query("articleId") String articleId, @Query("paperName") String paperName);


    /**
     * 通过外部报纸接口获取文章详情
     */
    @GET("http://paper-api.example/content/getdetail")
    Observable<PaperDetailResult> getRmrbPaperDetail(@Query("articleid") String articleid);

    /**
     * Carries a fixed Domain-Name header set to testapi, which no other method in this interface
     * sends; its relative path and header go to the HTTP client unchanged.
     */
    @GET("conent/test")
    @Headers("Domain-Name: testapi")
    Observable<BaseResult> test();

    /**
     * 活动评论列表
     */
    @GET("api/comments/{sysCode}/{articleId}")
    Observable<DetailCommentResult> getTopicCouponComment(@Path("articleId") String articleId,
                                                          @Path("sysCode") String sysCode, @Query("size") String size, @Query("pageToken") int pageToken);

    /**
     * 政务文章点赞
     */
    @POST("http://gov-api.example:7003/api/v2/articles/likeArticleOrNot")
    Observable<BaseResult> praiseGovArticle(@Query("articleId") String articleId, @Query("likeOrNot") String likeOrNot);



}
