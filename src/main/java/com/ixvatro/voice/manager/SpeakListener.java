package com.ixvatro.voice.manager;

import com.ixvatro.voice.bean.TextSpeak;

/**
 * 朗读状态回调, TextSpeakManager 分发给每个注册者.
 */
public interface SpeakListener {
    void onSpeakBegin(TextSpeak textSpeak);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    /**
     * @param e null when speaking ended normally or was stopped
     */
    void onCompleted(Exception e);
}
