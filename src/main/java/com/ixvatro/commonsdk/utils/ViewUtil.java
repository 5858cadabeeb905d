package com.ixvatro.commonsdk.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 设置 View 尺寸.
 */
public class ViewUtil {

    /**
     * 设置宽高（像素），可用 -1（MATCH_PARENT）/ -2（WRAP_CONTENT）；传 0 的一边保持原样（无参数时为 WRAP_CONTENT）.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            if (width != 0) {
                params.width = width;
            }
            if (height != 0) {
                params.height = height;
            }
        }
        view.setLayoutParams(params);
    }

    /**
     * 按屏幕宽度设置: 宽 = 屏宽 × widthScale，高 = 宽 × heightScale（如 0.5625 为 16:9）.
     */
    public static void setViewSizeByScreen(Context context, View view, float widthScale, float heightScale) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * widthScale);
        setViewSize(view, width, (int) (width * heightScale));
    }
}
