package com.ixvatro.voice.utils;

/**
 * 听写回调, SpeechRecognizerUtil 转发讯飞识别事件.
 */
public interface SpeechRecognizerListener {
    void onVolumeChanged(int volume);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    /**
     * @param isFinishSpeak true on the last piece of a session
     */
    void onResult(String resultString, boolean isFinishSpeak);

    void onError(String errorMessage);
}
