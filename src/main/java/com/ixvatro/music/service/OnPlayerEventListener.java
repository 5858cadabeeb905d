package com.ixvatro.music.service;

import com.ixvatro.music.enums.PlayModeEnum;
import com.ixvatro.music.model.Music;

/**
 * 播放进度和状态回调 (主线程).
 */
public interface OnPlayerEventListener {
    /** 切换了当前音频 */
    void onChange(Music music);

    /** 开始缓冲准备 */
    void onPlayerPrePare();

    void onPlayerStart(Music music);

    void onPlayerPause(Music music);

    /** 播放进度, 毫秒 */
    void onPublish(int progress);

    void onBufferingUpdate(int percent);

    /** 定时关闭剩余时间, 毫秒; 0 为已关闭 */
    void onTimer(long remain);

    void onPlayModeChange(PlayModeEnum playModeEnum);

    void onMusicListUpdate();

    void onStop();
}
