package com.ixvatro.main.app;

import android.content.Context;

import com.ixvatro.router.RouterDataManager;

/**
 * 主模块调用其他模块（我的）的方法
 */
public class MainRouterHelper {

    /**
     * 推送开关，"我的"模块没有结果时按默认开启处理
     */
    public static boolean isPushEnable(Context context) {
        Object obj = RouterDataManager.doMineMethod(context, "isPushEnable", null);
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return true;
    }

    /**
     * 自动检查新版本
     */
    public static void checkUpdate(Context context) {
        RouterDataManager.doMineMethod(context, "checkUpdate", null);
    }
}
