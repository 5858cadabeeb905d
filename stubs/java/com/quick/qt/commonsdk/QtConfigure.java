// Stand-in for QuickTracking (com.quick.qt.commonsdk): SDK set-up. It keeps the app key, the
// context and the log switch; no device id is obtained, since no server is reached.
package com.quick.qt.commonsdk;

import android.content.Context;

import com.quick.qt.commonsdk.service.UMGlobalContext;

public class QtConfigure {
    private static String domain;

    public static void setCustomDomain(String primaryDomain, String standbyDomain) {
        domain = primaryDomain;
    }

    public static void setLogEnabled(boolean enabled) {
        UMConfigure.sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        UMGlobalContext.setAppContext(context);
        UMConfigure.sAppkey = appkey;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
    }

    /** The device id the server gives out; none here. */
    public static String getUMIDString(Context context) {
        return null;
    }
}
