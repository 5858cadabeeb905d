package com.ixvatro.commonsdk.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 布局相关工具.
 */
public class ScrollUtils {

    /**
     * 在 view 下一次布局完成后执行一次 runnable.
     */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
