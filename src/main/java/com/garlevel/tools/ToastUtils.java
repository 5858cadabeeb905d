package com.garlevel.tools;

import android.widget.Toast;

import com.garlevel.zslj.init.MyApplication;

/**
 * A short toast through the application (for callers with no context at hand).
 */
public class ToastUtils {

	public static void show(String text) {
		Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}
