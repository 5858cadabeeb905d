package com.ixvatro.ask.common;

import com.ixvatro.ask.bean.AskAreaLeaderResult;
import com.ixvatro.ask.bean.AskDomainResult;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.bean.AskReplyResult;
import com.ixvatro.ask.bean.AskSubmitInfo;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.bean.MyAskListResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 问政接口 (main host). A null query value leaves that parameter out.
 */
public interface AskApiService {

    /** 问政列表, searched by title. */
    @GET("api/v2/threads/list")
    Observable<AskListResult> getAskList(@Query("pageToken") String pageToken,
                                         @Query("size") String size,
                                         @Query("title") String title);

    /** 问政分类 */
    @GET("api/v2/threads/types")
    Observable<AskFieldResult> getFiledList();

    /** 问政领域 */
    @GET("api/v2/threads/domains")
    Observable<AskDomainResult> getDomainList();

    /** 提交问题 */
    @POST("api/v2/threads/save")
    Observable<AskSubmitResult> saveQuestion(@Body AskSubmitInfo askSubmitInfo);

    /** 我的提问 */
    @GET("api/v2/threads/my")
    Observable<MyAskListResult> getMyAskList(@Query("userId") String uid,
                                             @Query("pageToken") String page,
                                             @Query("size") String pageSize);

    /** 各地办理进度 (留言数、回复数) */
    @GET("api/v2/threads/progress")
    Observable<AskProgressResult> getAskProgressList();

    /**
     * 留言/回复列表. type: 1 all messages, 2 all replies, 3 latest messages, 4 latest replies;
     * statusId: 1 replied, 0 not yet.
     */
    @GET("api/v2/threads/replyList")
    Observable<AskReplyResult> getAskReplyList(@Query("type") String type,
                                               @Query("cityId") String cityId,
                                               @Query("domainId") String domainId,
                                               @Query("typeId") String typeId,
                                               @Query("statusId") String statusId,
                                               @Query("pageToken") String pageToken,
                                               @Query("size") String count);

    /** 地市列表 */
    @GET("api/v2/threads/areas")
    Observable<AskAreaLeaderResult> getAreaList();

    /** 地市的领导 */
    @GET("api/v2/threads/leaders")
    Observable<AskAreaLeaderResult> getLeaderByCid(@Query("cid") String cid);

    /** 部门列表: the children of the department (or of the province, id 10) with this id. */
    @GET("api/v2/threads/offices")
    Observable<AskAreaLeaderResult> getLocalMinistryListById(@Query("aid") String aid);

    /** 换一批回复 */
    @GET("api/v2/threads/randomReplies")
    Observable<AskListResult> getRandomList(@Query("userId") String openId);
}
