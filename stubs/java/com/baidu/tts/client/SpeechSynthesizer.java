// Stand-in for Baidu TTS (com.baidu.tts): an engine with no voice here. auth fails (no licence can
// be checked); each text of batchSpeak is reported started and finished, in order, on the main
// thread, with nothing heard. pause holds the rest back until resume.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
        if (!paused) {
            handler.post(next);
        }
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(next);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            handler.post(next);
        }
        return 0;
    }

    /** Drops what is still queued. */
    public void release() {
        queue.clear();
        handler.removeCallbacks(next);
        paused = false;
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (paused || queue.isEmpty()) {
                return;
            }
            SpeechSynthesizeBag bag = queue.removeFirst();
            if (listener != null) {
                String id = bag.getUtteranceId();
                listener.onSpeechStart(id);
                listener.onSpeechProgressChanged(id, 100);
                listener.onSpeechFinish(id);
            }
            handler.post(this);
        }
    };
}
