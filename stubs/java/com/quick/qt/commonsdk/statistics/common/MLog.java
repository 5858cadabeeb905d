// Stand-in for QuickTracking (com.quick.qt.commonsdk.statistics.common): the SDK's error log, on
// when logging is enabled.
package com.quick.qt.commonsdk.statistics.common;

import android.util.Log;

import com.quick.qt.commonsdk.UMConfigure;

public class MLog {
    public static void e(String msg) {
        if (UMConfigure.isDebugLog()) {
            Log.e("QtTrack", msg);
        }
    }
}
