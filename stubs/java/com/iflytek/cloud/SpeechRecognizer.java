// Stand-in for iFlytek MSC (com.iflytek.cloud): a dictation recognizer with no engine behind it.
// Each listening session ends, on the main thread, with SpeechError.ERROR_NO_ENGINE.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Runnable pending;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechError.ERROR_NO_ENGINE);
                }
            });
        }
        return recognizer;
    }

    /** A null value clears the parameter (PARAMS with null clears them all). */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        cancelPending();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                listener.onError(new SpeechError(SpeechError.ERROR_NO_ENGINE, "no speech engine"));
            }
        };
        handler.post(pending);
        return 0;
    }

    public void stopListening() {
    }

    public boolean destroy() {
        cancelPending();
        return true;
    }

    private void cancelPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
