// Stand-in for iFlytek MSC (com.iflytek.cloud): a synthesizer with no voice. Each text is "spoken"
// silently: onSpeakBegin, then onCompleted(null) once a time that grows with its length has passed
// (MS_PER_CHAR a character), both on the main thread; pause holds that time until resume, stop drops it.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private boolean speaking;
    /** the time a character takes to speak */
    static final long MS_PER_CHAR = 50;
    private boolean paused;
    /** ms of speaking left; while speaking, the uptime at which the text ends (0 before it begins) */
    private long left;
    private long endAt;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener l) {
        handler.removeCallbacksAndMessages(null);
        listener = l;
        speaking = true;
        paused = false;
        left = MS_PER_CHAR * text.length();
        endAt = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                if (!paused) {
                    schedule();
                }
            }
        });
        return 0;
    }

    private void schedule() {
        handler.removeCallbacks(end);
        endAt = SystemClock.uptimeMillis() + left;
        handler.postAtTime(end, endAt);
    }

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            speaking = false;
            listener.onCompleted(null);
        }
    };

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            handler.removeCallbacks(end);
            if (endAt > 0) {
                left = Math.max(0, endAt - SystemClock.uptimeMillis());
            }
        }
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            schedule();
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
