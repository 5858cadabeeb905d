package com.ixvatro.arms.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Huawei's notch support (EMUI, before Android P's own API), reached by reflection.
 */
public class HWNotchUtils {
    /** EMUI's flag to lay the window out into the notch area. */
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasNotchInScreen(Activity activity) {
        try {
            ClassLoader cl = activity.getClassLoader();
            Class<?> sizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method has = sizeUtil.getMethod("hasNotchInScreen");
            return (Boolean) has.invoke(sizeUtil);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On a Huawei device with a notch, lets the window draw into the notch area.
     *
     * @return whether the flag was set
     */
    public static boolean setFullScreenWindowLayoutInDisplayCutout(Activity activity) {
        if (activity == null || !isHuawei() || !hasNotchInScreen(activity)) {
            return false;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class<?> paramsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> con = paramsEx.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = paramsEx.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
