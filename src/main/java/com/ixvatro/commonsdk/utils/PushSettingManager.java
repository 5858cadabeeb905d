/*
 * Initializes the push SDK's PushManager and then turns push on or off according to isOpen. An
 * exception inside init is printed and swallowed, but turnOnPush and turnOffPush called on their
 * own let exceptions propagate.
 */
package com.ixvatro.commonsdk.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 个推设置
 */
public class PushSettingManager {
    public static void init(Context mContext, boolean isOpen){
        try {
            PushManager.getInstance().initialize(mContext);
            if (isOpen) {
                turnOnPush(mContext);
            } else {
                turnOffPush(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void turnOnPush(Context mContext){
        PushManager.getInstance().turnOnPush(mContext);
    }

    public static void turnOffPush(Context mContext){
        PushManager.getInstance().turnOffPush(mContext);
    }
}
