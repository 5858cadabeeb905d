package com.ixvatro.voice.manager;

import com.ixvatro.voice.bean.TextSpeak;

/**
 * 朗读的播放控制.
 */
public interface PlayCallback {
    boolean isPlaying();

    void pause();

    void resume();

    void stop();

    void start(TextSpeak textSpeak);

    void destory();
}
