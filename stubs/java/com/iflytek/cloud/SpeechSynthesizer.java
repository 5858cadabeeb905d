// Stand-in for iFlytek MSC (com.iflytek.cloud): a synthesizer with no voice. Each text is "spoken"
// silently: onSpeakBegin, then onCompleted(null), both on the main thread; pause holds the end
// back until resume, stop drops it.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private SynthesizerListener listener;
    private boolean speaking;
    private boolean paused;
    private boolean endDue;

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
        endDue = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                handler.post(end);
            }
        });
        return 0;
    }

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                endDue = true;
                return;
            }
            speaking = false;
            listener.onCompleted(null);
        }
    };

    public boolean isSpeaking() {
        return speaking;
    }

    public void pauseSpeaking() {
        if (speaking) {
            paused = true;
        }
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            if (endDue) {
                endDue = false;
                handler.post(end);
            }
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
        endDue = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
