package com.ixvatro.video.multi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 同屏多个播放器: 每个 key (视频地址) 一个独立的播放管理, 互不打断.
 */
public class MultiGsyManager extends GSYVideoManager {

    private static final Map<String, MultiGsyManager> managers = new LinkedHashMap<>();

    private final String key;

    private MultiGsyManager(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static synchronized MultiGsyManager getCustomManager(String key) {
        String k = key == null ? "" : key;
        MultiGsyManager manager = managers.get(k);
        if (manager == null) {
            manager = new MultiGsyManager(k);
            managers.put(k, manager);
        }
        return manager;
    }

    private static synchronized ArrayList<MultiGsyManager> all() {
        return new ArrayList<>(managers.values());
    }

    private static synchronized MultiGsyManager find(String key) {
        return managers.get(key == null ? "" : key);
    }

    public static void onPause(String key) {
        MultiGsyManager manager = find(key);
        if (manager != null && manager.listener() != null) {
            manager.listener().onVideoPause();
        }
    }

    public static void onResume(String key) {
        MultiGsyManager manager = find(key);
        if (manager != null && manager.listener() != null) {
            manager.listener().onVideoResume(false);
        }
    }

    public static void onPauseAll() {
        for (MultiGsyManager manager : all()) {
            onPause(manager.key);
        }
    }

    public static void onResumeAll() {
        for (MultiGsyManager manager : all()) {
            onResume(manager.key);
        }
    }

    /**
     * 停止并释放这个 key 的播放器.
     */
    public static void onStop(String key) {
        MultiGsyManager manager = find(key);
        if (manager == null) {
            return;
        }
        if (manager.listener() != null) {
            manager.listener().onCompletion();
        }
        manager.setListener(null);
        manager.setLastListener(null);
        manager.releaseMediaPlayer();
        synchronized (MultiGsyManager.class) {
            managers.remove(manager.key);
        }
    }

    public static void onStopAll() {
        for (MultiGsyManager manager : all()) {
            onStop(manager.key);
        }
    }

    /**
     * 退出这个 key 的全屏播放.
     *
     * @return true when its full-screen player was closed
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = CommonUtil.scanForActivity(context);
        MultiGsyManager manager = find(key);
        if (activity == null || manager == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (vp == null) {
            return false;
        }
        for (int i = vp.getChildCount() - 1; i >= 0; i--) {
            View child = vp.getChildAt(i);
            if (child == manager.listener() && child instanceof GSYBaseVideoPlayer
                    && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((GSYBaseVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }
}
