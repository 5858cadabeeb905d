/*
 * Wraps one static iFlytek SpeechRecognizer for dictation. startListening creates the recognizer
 * if needed, stores the caller's listener, then sets the parameters and starts listening.
 * Recognizer callbacks go to that one stored listener, and each JSON result is parsed with Gson so
 * that its words are joined into plain text. Errors reach the listener as a message string, which
 * is empty for code 10118 and a fixed Chinese notice for any other code. All state is static and
 * shared, so only the latest caller gets callbacks, and destory releases the recognizer.
 */
package com.ixvatro.voice.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.ixvatro.voice.bean.iat.AIUIIatResult;
import com.ixvatro.voice.bean.iat.AIUIIatWord;
import com.ixvatro.voice.bean.iat.AIUIIatWords;

/**
 * Describe: 讯飞语音
 */
public class SpeechRecognizerUtil {
    // 语音识别对象
    private static SpeechRecognizer mIat;

    /**
     * Gets every forwarded callback; each startListening call replaces it, so earlier callers stop
     * being notified.
     */
    private static SpeechRecognizerListener mlistener;

    // 引擎类型
    private static String mEngineType = SpeechConstant.TYPE_CLOUD;

    /**
     * The init status code is ignored; setup goes ahead whatever it reports.
     */
    private static InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int i) {
        }
    };

    /**
     * Turns SDK callbacks into the simpler SpeechRecognizerListener calls, dropping raw audio
     * bytes and SDK event codes.
     */
    private static RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            mlistener.onVolumeChanged(i);
        }

        @Override
        public void onBeginOfSpeech() {
            mlistener.onBeginOfSpeech();
        }

        @Override
        public void onEndOfSpeech() {
            mlistener.onEndOfSpeech();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Gson gson = new Gson();
            // Every word from every candidate list of every segment is appended in order. For
            // example, two segments whose only words are "你" and "好" give "你好". If Gson returns
            // null, an empty string is still forwarded with the flag.
            AIUIIatResult speecResult = gson.fromJson(recognizerResult.getResultString(), AIUIIatResult.class);
            StringBuffer buffer = new StringBuffer();
            if (speecResult != null) {
                for (AIUIIatWords speechWs : speecResult.getWs()) {
                    for (AIUIIatWord speechCW : speechWs.getCw()) {
                        buffer.append(speechCW.getW());
                    }
                }
            }

            // The flag b is passed on unchanged; the dialog reads it as "last chunk of this
            // session".
            mlistener.onResult(buffer.toString(), b);

        }

        @Override
        public void onError(SpeechError error) {
            // Code 10118 maps to an empty message, which clears the error text; any other code
            // shows the generic notice.
            if (error.getErrorCode() == 10118) {
                mlistener.onError("");
            } else {
                mlistener.onError("服务暂不可用,请稍后再试");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * The order matters: the recognizer must exist before setParam uses it, and the listener is
     * stored before setParam starts listening, so the first callbacks reach the new caller.
     */
    public static void startListening(Context context, SpeechRecognizerListener listener) {
        setSpeechRecognizer(context);
        mlistener = listener;
        setParam();
    }

    public static void stopListening() {
        // Does nothing until a recognizer has been created.
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    /**
     * Destroys the recognizer and clears the static reference, so a later startListening creates a
     * new instance.
     */
    public static void destory() {
        if (mIat != null) {
            mIat.destroy();
            mIat = null;
        }
    }

    /**
     * Reuses the existing instance; a new one is only made on first use or after destory.
     */
    private static void setSpeechRecognizer(Context context) {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        }
    }

    /**
     * 参数设置
     */
    public static void setParam() {
        // 设置参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // Grammar and subject are cleared so that plain cloud dictation is used.
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置结果返回语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        mIat.setParameter(SpeechConstant.ACCENT, "zh_cn");  //设置中文

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        // 不返回标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");


        // 开始听写
        mIat.startListening(mRecognizerListener);
    }

}
