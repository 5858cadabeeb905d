package com.ixvatro.video;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 播放器的全局设置和小工具.
 */
public class GsyUtils {

    /**
     * 全局播放设置: 默认比例显示, 有声音.
     */
    public static void setVideoConfig(GSYVideoManager manager) {
        GSYVideoType.setShowType(0);
        manager.setNeedMute(false);
    }

    public static Toast makeText(Context context, String text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /**
     * 当前是否横屏 (全屏播放时).
     */
    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
