package com.ixvatro.commonsdk.utils;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟正式初始化，用户同意隐私政策后在启动页调用.
 */
public class UmengSdkUtils {

    public static void init(Application application) {
        UMConfigure.init(application, CommonUtils.getMetaValue(application, StatisticsUtil.APPKEY_META_KEY),
                CommonUtils.getChannelFromManifest(application), UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
