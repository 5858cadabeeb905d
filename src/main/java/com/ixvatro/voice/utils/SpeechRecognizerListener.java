package com.ixvatro.voice.utils;

/**
 * 语音识别回调（SpeechRecognizerUtil 转发讯飞识别器的事件）
 */
public interface SpeechRecognizerListener {

    //音量变化
    void onVolumeChanged(int volumeInt);

    //开始说话
    void onBeginOfSpeech();

    //停止说话
    void onEndOfSpeech();

    /**
     * @param resultString  识别到的文字
     * @param isFinishSpeak 是否已说完一段话
     */
    void onResult(String resultString, boolean isFinishSpeak);

    void onError(String error);
}
