package com.garlevel.UI;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of a string resource; seconds above 2 show it long.
 */
public class MyToast {

	public static void showToast(Context context, int resId, int seconds) {
		if (context == null)
			return;
		Toast.makeText(context, resId, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
