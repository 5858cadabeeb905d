package com.garlevel.magnum;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Small shortcuts: run later on the main thread, is there a network, is a text empty.
 */
public class $ {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** Runs the task on the main thread after the given milliseconds. */
	public static void after(long millis, Runnable task) {
		MAIN.postDelayed(task, millis);
	}

	public static boolean checkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
