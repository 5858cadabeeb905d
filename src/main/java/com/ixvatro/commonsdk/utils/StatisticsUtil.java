package com.ixvatro.commonsdk.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计: 启动时预初始化（不采集），页面和自定义事件，退出登录.
 * appkey 取自 manifest meta-data UMENG_APPKEY，渠道取 UMENG_CHANNEL.
 */
public class StatisticsUtil {
    public static final String APPKEY_META_KEY = "UMENG_APPKEY";

    /**
     * Application 启动时调用: 只做预初始化，用户同意隐私政策后由 UmengSdkUtils.init 正式初始化.
     */
    public static void init(Application application) {
        UMConfigure.preInit(application, CommonUtils.getMetaValue(application, APPKEY_META_KEY),
                CommonUtils.getChannelFromManifest(application));
    }

    /**
     * 设备信息权限（统计用的设备标识）是否已授予.
     */
    public static boolean checkPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        MobclickAgent.onEventObject(context, eventId, map);
    }

    /**
     * 进入详情类页面: 记录页面，并以 page_view 事件带上页面名和内容 ID.
     */
    public static void onPageStart(Context context, String pageName, String id) {
        MobclickAgent.onPageStart(pageName);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageName);
        map.put("id", id == null ? "" : id);
        MobclickAgent.onEventObject(context, "page_view", map);
    }

    /**
     * 退出登录.
     */
    public static void exitApp(Context context) {
        MobclickAgent.onProfileSignOff();
    }
}
