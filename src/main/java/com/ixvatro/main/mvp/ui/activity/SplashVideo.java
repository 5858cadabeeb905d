package com.ixvatro.main.mvp.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 闪屏视频广告：无控制栏、默认静音播放，开始、结束、点击和出错通过OnPlayCallback回调
 */
public class SplashVideo extends StandardGSYVideoPlayer {
    private OnPlayCallback onPlayCallback;

    public SplashVideo(Context context) {
        super(context);
    }

    public SplashVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setNeedShowWifiTip(false);
        setIsTouchWiget(false);
        GSYVideoManager.instance().setNeedMute(true);
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                if (onPlayCallback != null) onPlayCallback.onStart();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (onPlayCallback != null) onPlayCallback.onCommplete();
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                if (onPlayCallback != null) onPlayCallback.onError();
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                if (onPlayCallback != null) onPlayCallback.onClick();
            }
        });
    }

    /**
     * 声音开关：选中表示有声
     */
    public void volume(final View volumeView) {
        if (volumeView == null) return;
        volumeView.setSelected(!GSYVideoManager.instance().isNeedMute());
        volumeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean mute = !GSYVideoManager.instance().isNeedMute();
                GSYVideoManager.instance().setNeedMute(mute);
                v.setSelected(!mute);
            }
        });
    }

    public void setOnPlayCallback(OnPlayCallback onPlayCallback) {
        this.onPlayCallback = onPlayCallback;
    }

    @Override
    protected void changeUiToNormal() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToPreparingShow() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToPlayingShow() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToPauseShow() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        hideAllWidget();
    }

    @Override
    protected void changeUiToCompleteShow() {
        hideAllWidget();
    }

    @Override
    protected void onClickUiToggle() {
    }

    public interface OnPlayCallback {
        void onStart();

        void onCommplete();

        void onClick();

        void onError();
    }
}
