/*
 * Retrofit interface for the pay module's HTTP calls. Each method returns an RxJava Observable, so
 * no request is sent until something subscribes. Annotations that hold full URLs go to the fixed
 * hosts written in them, and relative paths resolve against the base URL the Retrofit instance was
 * built with. A path that begins with a slash, as in getRedPackageActivity, resolves from the host
 * root and ignores any base path. Calls made for a user send the login token as the access_token
 * query parameter. POST bodies are HashMaps serialized by the configured converter.
 */
package com.ixvatro.pay.common;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.pay.bean.AuthSignResult;
import com.ixvatro.pay.bean.OrderResult;
import com.ixvatro.pay.bean.RechargePackageResult;
import com.ixvatro.pay.bean.RedPackageActResult;
import com.ixvatro.pay.bean.RedPackageResult;
import com.ixvatro.pay.bean.TradeDetailResult;
import com.ixvatro.pay.bean.UserBalanceResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayApiService {

    //领取红包
    @POST("http://app-api.example:7004/redCashRecord/receive")
    Observable<RedPackageResult> doRedPackAgeInfo(@Body HashMap<String, Object> param);

    //直接领取红包
    @POST("http://app-api.example:7004/redCashRecord/directReceive")
    Observable<BaseResult> directRedPackAgeInfo(@Body HashMap<String, Object> param);

    /**
     * Uses the same RedPackageResult type as the receive call, so both responses are read through
     * the same RedPackageData fields.
     */
    @POST("http://app-api.example:7004/redCashRecord/isReceive")
    Observable<RedPackageResult> getRedPackAgeInfo(@Body HashMap<String, Object> param);

    //签名请求
    @GET("http://pay-api.example:7005/pay/getAuthInfo")
    Observable<AuthSignResult> getAuthInfo();

    //绑定支付宝账号
    @POST("http://pay-api.example:7005/pay/bind")
    Observable<BaseResult> bindAlipay(@Body HashMap<String, String> params);


    //请求支付订单号
    @POST("api/v2/alipay/createOrder" )
    Observable<OrderResult> getOrderInfo(@Body HashMap<String, String> params, @Query("access_token") String loginToken);


    //充值套餐列表
    @GET("api/v2/trade/rechargeList")
    Observable<RechargePackageResult> getPackage();

    //查询用户余额 access_token 是用户登录的 loginToken
    @GET("api/v2/trade/getUserBalance")
    Observable<UserBalanceResult> getUserBalance(@Query("access_token") String loginToken);


    //用户交易明细列表
    /**
     * access_token 用户登录 loginToken
     * pageNo 当前页
     * pageSize 每一页的行数
     */
    @GET("api/v2/trade/userTradeDetailLog")
    Observable<TradeDetailResult> getTradeDetail(@Query("access_token") String loginToken, @Query("pageNo") String page, @Query("pageSize") String pageSize);
    // 获取红包活动
    @GET("/read/aaa/aaa")
    Observable<RedPackageActResult> getRedPackageActivity(@Query("id") String id, @Query("access_token") String loginToken);

    // 追加打赏
    @POST("api/v2/trade/reward" )
    Observable<BaseResult> reward(@Query("access_token") String loginToken,@Body HashMap<String,String> params);
}
