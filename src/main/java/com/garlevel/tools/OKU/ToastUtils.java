package com.garlevel.tools.OKU;

import android.widget.Toast;

import com.garlevel.zslj.init.MyApplication;

/**
 * A short toast through the application.
 */
public class ToastUtils {

	public static void showText(String text) {
		Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}
