package com.ixvatro.music.service;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

/**
 * 定时关闭. 档位: 0 不开启, 1 播完当前, 2-5 为 10/20/30/60 分钟后停止播放.
 */
public class QuitTimer {
    private static final long[] MINUTES = {0, 0, 10, 20, 30, 60};

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayService mPlayService;
    private int mGrade;
    private long mTimerRemain;

    private QuitTimer() {
    }

    private static class SingletonHolder {
        private static final QuitTimer INSTANCE = new QuitTimer();
    }

    public static QuitTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(PlayService playService) {
        mPlayService = playService;
    }

    public void startByGrade(int grade) {
        stop();
        if (grade < 0 || grade >= MINUTES.length) {
            return;
        }
        mGrade = grade;
        if (grade >= 2) {
            start(MINUTES[grade] * DateUtils.MINUTE_IN_MILLIS);
        }
    }

    private void start(long milli) {
        mTimerRemain = milli + DateUtils.SECOND_IN_MILLIS;
        mHandler.post(mQuitRunnable);
    }

    public void stop() {
        mGrade = 0;
        mTimerRemain = 0;
        mHandler.removeCallbacks(mQuitRunnable);
        if (mPlayService != null) {
            mPlayService.onTimer(0);
        }
    }

    public int getGrade() {
        return mGrade;
    }

    boolean isStopAfterCurrent() {
        return mGrade == 1;
    }

    private final Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            mTimerRemain -= DateUtils.SECOND_IN_MILLIS;
            if (mTimerRemain > 0) {
                if (mPlayService != null) {
                    mPlayService.onTimer(mTimerRemain);
                }
                mHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            } else {
                PlayService service = mPlayService;
                stop();
                if (service != null) {
                    service.stop();
                }
            }
        }
    };
}
