package com.ixvatro.usercenter.common;

import com.ixvatro.usercenter.BuildConfig;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralData;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.bean.body.IntegralRequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Points (积分): tasks that earn them, the user's points and history, the points mall and its
 * exchanges, on the user center's host. Lists page by pageNo (empty = first) and pageSize.
 */
public interface IntegralApiService {
    String HOST = BuildConfig.USERCENTER_API;

    @POST(HOST + "api/integral/task")
    Observable<IntegralData> queryIntegralTask(@Body IntegralRequestBody body);

    @GET(HOST + "api/integral/myPoints")
    Observable<MyPointsData> queryMyPoints(@Query("userId") String userId);

    @GET(HOST + "api/integral/details")
    Observable<IntegralDetailsData> queryIntegralDetails(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                         @Query("userOpenId") String userOpenId);

    @GET(HOST + "api/integral/goods/list")
    Observable<IntegralForGiftsData> queryIntegralForGifts(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    @GET(HOST + "api/integral/goods/detail")
    Observable<GoodsDetailsData> queryGoodsDetails(@Query("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(HOST + "api/integral/exchange")
    Observable<IntegralExchangeData> exchangeGoods(@Field("goodsId") String goodsId, @Field("userOpenId") String userOpenId);

    /**
     * status: 2 unused, 4 used, 3 expired.
     */
    @GET(HOST + "api/integral/exchangeLog")
    Observable<ExchangeLogData> queryExchangeLog(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize,
                                                 @Query("status") String status, @Query("userOpenId") String userOpenId);
}
