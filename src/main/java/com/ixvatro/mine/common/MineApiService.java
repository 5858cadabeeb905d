package com.ixvatro.mine.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.mine.bean.BrokeSubmitData;
import com.ixvatro.mine.bean.LifeServiceResult;
import com.ixvatro.mine.bean.PointsResult;
import com.ixvatro.mine.bean.VersionResult;
import com.ixvatro.mine.mvp.model.FeedBackModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的模块网络请求接口
 */
public interface MineApiService {

    //检测新版本
    @GET("api/v2/version/check")
    Observable<VersionResult> checkUpdate(@Query("versionCode") String versionCode);

    //意见反馈
    @POST("api/v2/feedback/submit")
    Observable<BaseResult> feedback(@Body FeedBackModel.FeedBackPostRequestBody body);

    //生活服务
    @GET("api/v2/lifeService/list")
    Observable<LifeServiceResult> getLifeService();

    //签到积分
    @GET("api/v2/points/signInfo")
    Observable<PointsResult> getPointResult(@Query("openId") String openId);

    //新闻爆料
    @POST("api/v2/broke/submit")
    Observable<BaseResult> submitBroke(@Body BrokeSubmitData data);

    //邀请码
    @FormUrlEncoded
    @POST("api/v2/inviteCode/use")
    Observable<BaseResult> useInviteCode(@Field("deviceType") String deviceType, @Field("pjCode") String pjCode,
                                         @Field("deviceId") String deviceId, @Field("time") String time,
                                         @Field("sign") String sign, @Field("code") String code);
}
