package com.ixvatro.comment.common;

import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.commonbusiness.bean.BaseResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p>
 * 功能： 评论数据请求
 * <p>
 */
public interface CommentApiService {

    /**
     * 文章评论列表
     */
    @GET("api/v2/comments/list/{sysCode}/{articleId}")
    Observable<CommentListResult> getCommentList(@Path("sysCode") String sysCode, @Path("articleId") String articleId,
                                                 @Query("size") String size, @Query("pageToken") String pageToken);

    /**
     * 我的评论
     */
    @GET("api/v2/comments/my")
    Observable<CommentListResult> getMyCommentList(@Query("userOpenId") String userOpenId, @Query("size") String size,
                                                   @Query("pageToken") String pageToken);

    /**
     * 回复我的评论
     */
    @GET("api/v2/comments/replyMe")
    Observable<CommentListResult> getReplyMyCommentList(@Query("userOpenId") String userOpenId, @Query("size") String size,
                                                        @Query("pageToken") String pageToken);

    /**
     * 删除评论
     */
    @POST("api/v2/comments/delete")
    Observable<BaseResult> deleteComment(@Query("commentId") String commentId, @Query("userOpenId") String userOpenId);

    /**
     * 发表评论
     */
    @POST("api/v2/comments/submit")
    Observable<BaseResult> submitComment(@Body CommentSubmitData data);

    /**
     * 评论点赞
     */
    @POST("api/v2/comments/like")
    Observable<BaseResult> phraiseComment(@Query("commentId") String commentId, @Query("likeOrNot") String likeOrNot);
}
