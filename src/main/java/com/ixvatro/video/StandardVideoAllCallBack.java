package com.ixvatro.video;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 列表和单个播放器的全部事件回调 (点击封面、空白处也在内).
 */
public interface StandardVideoAllCallBack extends VideoAllCallBack {
}
