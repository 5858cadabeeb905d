package com.ixvatro.music.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatro.music.enums.PlayModeEnum;

/**
 * 音频播放设置 (播放模式) 的保存.
 */
public class Preferences {
    private static final String NAME = "pd_music";
    private static final String PLAY_MODE = "play_mode";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return sContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getPlayMode() {
        if (sContext == null) {
            return PlayModeEnum.LOOP.value();
        }
        return prefs().getInt(PLAY_MODE, PlayModeEnum.LOOP.value());
    }

    public static void savePlayMode(int mode) {
        if (sContext != null) {
            prefs().edit().putInt(PLAY_MODE, mode).apply();
        }
    }
}
