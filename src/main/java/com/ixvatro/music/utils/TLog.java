package com.ixvatro.music.utils;

import android.util.Log;

/**
 * 音频模块日志, init(false) 时不输出.
 */
public class TLog {
    private static final String TAG = "PDMusic";
    private static boolean debug;

    public static void init(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
