package com.ixvatro.commonsdk.utils.uploadnetspeed;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * 上传速度计时器: 开始后每秒用本应用已发送的字节数计算一次上传速度，在主线程回调，如 "12.5KB/s".
 */
public class UploadNetSpeedTimer {
    private static final long INTERVAL = 1000;

    private final int uid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeedCallback callback;
    private long lastTxBytes;
    private long lastTime;
    private boolean running;

    public interface SpeedCallback {
        void onSpeed(String speed);
    }

    public UploadNetSpeedTimer(Context context) {
        uid = context.getApplicationInfo().uid;
    }

    public void setOnSpeedListener(SpeedCallback callback) {
        this.callback = callback;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            long tx = txBytes();
            long elapsed = Math.max(now - lastTime, 1);
            long bytesPerSecond = Math.max(tx - lastTxBytes, 0) * 1000 / elapsed;
            lastTxBytes = tx;
            lastTime = now;
            if (callback != null) {
                callback.onSpeed(formatSpeed(bytesPerSecond));
            }
            if (running) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public void startSpeedTimer() {
        stopSpeedTimer();
        running = true;
        lastTxBytes = txBytes();
        lastTime = System.currentTimeMillis();
        handler.postDelayed(tick, INTERVAL);
    }

    public void stopSpeedTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private long txBytes() {
        long bytes = TrafficStats.getUidTxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB/s", bytesPerSecond / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.1fKB/s", bytesPerSecond / 1024f);
    }
}
