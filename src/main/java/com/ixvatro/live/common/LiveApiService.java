package com.ixvatro.live.common;

import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.bean.LiveRoomResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 直播详情、直播间和聊天室.
 */
public interface LiveApiService {

    @GET("api/v2/live/detail")
    Observable<LiveDetailResult> getLiveDetail(@Query("articleId") String articleId);

    /** 直播间内容, 新的在前, 分页 */
    @GET("api/v2/live/room")
    Observable<LiveRoomResult> getLiveRoom(@Query("articleId") String articleId, @Query("pageToken") String pageToken,
                                           @Query("size") String size);

    /** preTime 之后新发或改动的直播内容 */
    @GET("api/v2/live/room/new")
    Observable<LiveRoomResult> getNewLiveRoom(@Query("articleId") String articleId, @Query("preTime") String preTime);

    /** 聊天室留言 (直播文章的评论) */
    @GET("api/v2/live/chat")
    Observable<LiveRoomResult> getChatRoom(@Query("articleId") String articleId, @Query("pageToken") String pageToken,
                                           @Query("sysCode") String sysCode, @Query("sort") String sort,
                                           @Query("size") String size);

    /** preTime 之后的新留言 */
    @GET("api/v2/live/chat/new")
    Observable<LiveRoomResult> getNewChatRoom(@Query("articleId") String articleId, @Query("preTime") String preTime,
                                              @Query("sysCode") String sysCode);
}
