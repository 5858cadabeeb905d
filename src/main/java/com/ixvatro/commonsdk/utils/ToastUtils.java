package com.ixvatro.commonsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具: 可在任意线程调用，显示在主线程；不带 Context 的方法使用 init 或上一次调用传入的 Context.
 */
public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static void remember(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        remember(context);
        return Toast.makeText(context, text, duration);
    }

    public static void showShort(Context context, CharSequence text) {
        remember(context);
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        showShort(context, context.getText(resId));
    }

    public static void showLong(Context context, CharSequence text) {
        remember(context);
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(CharSequence text) {
        show(appContext, text, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        show(appContext, text, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
