package com.ixvatro.music.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 音频模块的提示.
 */
public class ToastUtils {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void show(String text) {
        if (sContext != null) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        }
    }
}
