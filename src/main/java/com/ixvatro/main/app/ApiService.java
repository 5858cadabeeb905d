package com.ixvatro.main.app;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.NavImageResult;
import com.ixvatro.main.bean.ClickSplashAdBody;
import com.ixvatro.main.bean.SplashAdResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 主模块业务专用api：闪屏广告、广告点击、首页配置图片
 */
public interface ApiService {

    /**
     * 获取闪屏广告
     */
    @GET("api/v2/loadingImgs/getLastLoadingImgs")
    Observable<SplashAdResult> getSplashAd();

    /**
     * 统计闪屏广告点击
     */
    @POST("api/v2/loadingImgs/click")
    Observable<BaseResult> clickSplashAd(@Body ClickSplashAdBody body);

    /**
     * 获取底部导航、首页logo、分享背景等配置图片
     */
    @GET("api/v2/navImgs/getNavImage")
    Observable<NavImageResult> getNavImage();
}
