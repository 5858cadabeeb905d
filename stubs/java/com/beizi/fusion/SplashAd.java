// Stand-in for Beizi ads (com.beizi.fusion): a splash ad. No ad server is reached here, so no ad
// fills: loadAd ends with onAdFailedToLoad(ERROR_NO_FILL) on the main thread.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** The error code for "no ad to show". */
    public static final int ERROR_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdListener listener;
    private final long timeout;
    private boolean cancelled;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeout) {
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int width, int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) {
                    listener.onAdFailedToLoad(ERROR_NO_FILL);
                }
            }
        });
    }

    /** Shows a loaded ad in the container; none ever loads here. */
    public void show(ViewGroup container) {
    }

    public void cancel(Context context) {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }
}
