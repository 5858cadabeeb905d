package com.ixvatro.commonsdk.utils;

import android.app.Application;

import com.ixvatro.arms.utils.MLog;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 腾讯 X5 内核初始化.
 */
public class QbSdkUtils {

    public static void init(Application application) {
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // false 时 WebView 使用系统内核
                MLog.s("QbSdkUtils x5 core loaded: " + isX5);
            }
        });
    }
}
