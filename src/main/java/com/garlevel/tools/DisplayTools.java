package com.garlevel.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen and dimension helpers.
 */
public class DisplayTools {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** A dimension resource in pixels. */
	public static int getInt(Context context, int dimenId) {
		return context.getResources().getDimensionPixelSize(dimenId);
	}
}
