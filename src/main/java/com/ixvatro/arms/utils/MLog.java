package com.ixvatro.arms.utils;

import android.util.Log;

/**
 * The app's log: s/i for debug lines, e for errors.
 */
public class MLog {
    private static final String TAG = "MLog";
    /** Whether debug lines are written. */
    public static boolean DEBUG = true;

    public static void s(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable e) {
        if (DEBUG && e != null) {
            Log.w(TAG, e);
        }
    }
}
