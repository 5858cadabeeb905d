// Stand-in for Baidu TTS (com.baidu.tts): an engine with no voice here. auth fails (no licence can
// be checked); each text of batchSpeak is reported started and, once a time that grows with its length
// has passed (MS_PER_CHAR a character), finished, in order, on the main thread, with nothing heard.
// pause holds the rest back until resume; release drops it.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.auth.TtsError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final LinkedList<SpeechSynthesizeBag> queue = new LinkedList<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private boolean paused;
    /** the time a character takes to speak */
    static final long MS_PER_CHAR = 50;
    /** the text being spoken, the ms of it left and the uptime at which it ends */
    private SpeechSynthesizeBag current;
    private long left;
    private long endAt;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        params.put("api_key", apiKey);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("no TTS engine in this build"));
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int loadEnglishModel(String textModelPath, String speechModelPath) {
        return 0;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        queue.addAll(new ArrayList<>(bags));
        if (!paused && current == null) {
            handler.post(next);
        }
        return 0;
    }

    public int pause() {
        if (!paused && current != null) {
            left = Math.max(0, endAt - SystemClock.uptimeMillis());
        }
        paused = true;
        handler.removeCallbacks(next);
        handler.removeCallbacks(finish);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                schedule();
            } else {
                handler.post(next);
            }
        }
        return 0;
    }

    /** Drops the text being spoken and what is still queued. */
    public void release() {
        queue.clear();
        handler.removeCallbacks(next);
        handler.removeCallbacks(finish);
        current = null;
        paused = false;
    }

    private void schedule() {
        endAt = SystemClock.uptimeMillis() + left;
        handler.postAtTime(finish, endAt);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (paused || current != null || queue.isEmpty()) {
                return;
            }
            current = queue.removeFirst();
            left = current.getText() == null ? 0 : MS_PER_CHAR * current.getText().length(); // the app hands in empty slots too
            if (listener != null) {
                listener.onSpeechStart(current.getUtteranceId());
            }
            schedule();
        }
    };

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            String id = current.getUtteranceId();
            current = null;
            if (listener != null) {
                listener.onSpeechProgressChanged(id, 100);
                listener.onSpeechFinish(id);
            }
            next.run();
        }
    };
}
