package com.ixvatro.video.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.video.PeopleVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 同屏多个播放的播放器: 按视频地址取自己的播放管理 (MultiGsyManager), 不打断别的播放器.
 */
public class MultiSampleVideo extends PeopleVideo {

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getKey() {
        return mOriginUrl;
    }

    @Override
    public GSYVideoManager getGSYVideoManager() {
        return MultiGsyManager.getCustomManager(getKey());
    }
}
