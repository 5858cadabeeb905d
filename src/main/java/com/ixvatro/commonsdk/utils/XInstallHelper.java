package com.ixvatro.commonsdk.utils;

import android.app.Application;

/**
 * 安装来源（邀请码）: XInstall 安装归因服务没有可用的 SDK，不会收到安装参数，
 * 所以"我的"页面一直显示手动填写邀请码的入口.
 */
public class XInstallHelper {

    public static void initSDK(Application application) {
    }

    /**
     * 查询本次安装带来的参数；服务不可用，没有参数.
     */
    public static void getInstallParam() {
    }

    /**
     * 安装时没有带来邀请码，显示填写邀请码的入口.
     */
    public static boolean isShowCode() {
        return true;
    }
}
