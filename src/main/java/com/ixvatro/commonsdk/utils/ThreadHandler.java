package com.ixvatro.commonsdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台线程 Handler: 投递的任务依次在同一个后台线程执行.
 */
public class ThreadHandler extends Handler {
    private static volatile ThreadHandler instance;

    private ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
    }

    public static ThreadHandler getInstance() {
        if (instance == null) {
            synchronized (ThreadHandler.class) {
                if (instance == null) {
                    HandlerThread thread = new HandlerThread("ThreadHandler");
                    thread.start();
                    instance = new ThreadHandler(thread);
                }
            }
        }
        return instance;
    }
}
