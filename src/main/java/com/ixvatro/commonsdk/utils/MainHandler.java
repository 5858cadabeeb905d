package com.ixvatro.commonsdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler.
 */
public class MainHandler extends Handler {
    private static volatile MainHandler instance;

    protected MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 在主线程执行: 已在主线程时立即执行，否则投递到主线程.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getInstance().post(runnable);
        }
    }
}
