/*
 * Rescales an activity's DisplayMetrics so that 375 design units span the screen width or height,
 * and converts design units to pixels by the same width ratio. All three methods recompute and
 * overwrite the shared static density, so the last call decides its value.
 */
package com.garlevel.tools;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.garlevel.zslj.init.MyApplication;

/**
 * 屏幕适配工具类
 * 
 */
public class ScreenAdapter {
	static float density;// 当前缩放比例

	/**
	 * 适配屏幕，以375为设计宽度
	 *
	 * @param activity the activity
	 */
	public static void adaptScreen(Activity activity) {
		// 按屏幕宽度计算缩放比例
		int standardDensity = 375;
		int nowDensity = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		// For a 1080-pixel-wide screen the scale is 1080 / 375 = 2.88; the float cast keeps the
		// fraction.
		density = nowDensity / (float) standardDensity;

		// The screen size comes from the application's resources, but the new scale is written
		// into this activity's metrics, so dp and sp lookups through these resources use it from
		// now on.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		metrics.scaledDensity = density;
		metrics.density = density;
		// DENSITY_DEFAULT is 160, so a scale of 2.88 gives (int) 460.8 = 460.
		metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
	}

	/**
	 * 按屏幕高度适配屏幕，以375为设计高度
	 *
	 * @param activity the activity
	 */
	public static void adaptScreenWithHeight(Activity activity) {
		int standardDensity = 375;
		int nowDensity = MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		// For a screen 1920 pixels high the scale is 5.12.
		density = nowDensity / (float) standardDensity;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		metrics.scaledDensity = density;
		metrics.density = density;
		metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
	}

	// 根据屏幕宽度换算比例，将dp转成px
	public static int dp2px(int length) {
		int standardDensity = 375;
		int nowDensity = MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		density = nowDensity / (float) standardDensity;
		// Always uses width, even after adaptScreenWithHeight. For example, dp2px(10) on a
		// 1080-wide screen gives 28.8, which is truncated to 28.
		return (int) (length * density);
	}
}
