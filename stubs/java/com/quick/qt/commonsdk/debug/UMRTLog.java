// Stand-in for QuickTracking (com.quick.qt.commonsdk.debug): the SDK's log, on when logging is enabled.
package com.quick.qt.commonsdk.debug;

import android.util.Log;

import com.quick.qt.commonsdk.UMConfigure;

public class UMRTLog {
    public static void i(String tag, String msg) {
        if (UMConfigure.isDebugLog()) {
            Log.i(tag, msg);
        }
    }
}
