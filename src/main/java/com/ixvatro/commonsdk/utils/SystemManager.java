package com.ixvatro.commonsdk.utils;

import android.content.Context;

/**
 * 应用运行状态: 冷启动、是否在运行、是否已打开启动页、是否首次安装.
 */
public class SystemManager {
    private static final String PREF_NAME = "system_manager";
    private static final String KEY_INSTALLED = "installed";

    private static boolean coldStart = true;
    private static boolean appRunning = false;
    private static boolean isOpenSplash = false;

    public static boolean isColdStart() {
        return coldStart;
    }

    public static void setColdStart(boolean coldStart) {
        SystemManager.coldStart = coldStart;
    }

    public static boolean isAppRunning() {
        return appRunning;
    }

    public static void setAppRunning(boolean appRunning) {
        SystemManager.appRunning = appRunning;
    }

    public static void setIsOpenSplash(boolean isOpenSplash) {
        SystemManager.isOpenSplash = isOpenSplash;
    }

    /**
     * 首次安装（还没有调用过 setInstalled）时为 true.
     */
    public static boolean isFirstInstall(Context context) {
        return !context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(KEY_INSTALLED, false);
    }

    public static void setInstalled(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_INSTALLED, true).apply();
    }
}
