package com.ixvatro.main.bean;

/**
 * 闪屏广告点击统计的请求体
 */
public class ClickSplashAdBody {
    private String adId;

    public ClickSplashAdBody(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
