package com.ixvatro.main.bean;

import com.ixvatro.commonbusiness.bean.BaseResult;

/**
 * 闪屏广告接口的结果
 */
public class SplashAdResult extends BaseResult {
    private SplashAdData data;

    public SplashAdData getData() {
        return data;
    }

    public void setData(SplashAdData data) {
        this.data = data;
    }
}
