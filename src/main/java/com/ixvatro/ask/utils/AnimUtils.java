package com.ixvatro.ask.utils;

import android.content.Context;
import android.view.View;

/**
 * 下拉箭头动画: turns the arrow up when a list opens and back down when it closes.
 */
public class AnimUtils {
    private static final long DURATION = 200L;

    public static void rotateUp(Context context, View view) {
        view.animate().rotation(180f).setDuration(DURATION).start();
    }

    public static void rotateDown(Context context, View view) {
        view.animate().rotation(0f).setDuration(DURATION).start();
    }
}
