/*
 * Lets an activity's window draw into the notch on Xiaomi devices at API 26 or 27. setSupportNotch
 * checks, in this order, the manufacturer, the API level, the notch system property and the user's
 * hide-notch setting. Only when all of these pass does it add window flags through reflection. It
 * returns true only if that reflective call succeeds.
 */
package com.ixvatro.arms.utils.notch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;

import java.lang.reflect.Method;

public class MiUINotchUtils {

    public static boolean setSupportNotch(Activity activity) {
        boolean setSupport = false;

        if (!isXiaomi()) {
            return false;
        }
        boolean isNeedSetTopDis = false;
        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27){
            isNeedSetTopDis = true;
        }
        if (!isNeedSetTopDis) {
            return false;
        }
        /**
         * 通过反射来实现我们的功能。
         */
        if (!isNotchScreen()) {
            return setSupport;
        }

        //用户在设置中隐藏了刘海区域时不处理
        if (!isUseTopDisPlay(activity)) {
            return setSupport;
        }

        int flag = 0x00000100 | 0x00000200 | 0x00000400;
        // A failure to look up or invoke the method is swallowed and leaves the result false.
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(activity.getWindow(), flag);
            setSupport = true;
        } catch (Exception e) {

        }
        return setSupport;
    }

    public static boolean isUseTopDisPlay(Context mContext) {
        // A stored 1 means the area is hidden. A missing setting defaults to 0 and counts as in
        // use.
        int notchStatus = Settings.Global.getInt(mContext.getContentResolver(), "force_black", 0);
        boolean isUse = true;
        if (notchStatus == 1) {
            isUse = false;
        }
        return isUse;
    }

    public static boolean isNotchScreen() {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // Only the exact string "1" counts. The default "0" and any reflection failure give
            // false.
            return "1".equals(get.invoke(null, "ro.miui.notch", "0"));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXiaomi() {
        String mBrand = android.os.Build.MANUFACTURER;
        if (mBrand.equals("Xiaomi")) {
            return true;
        }
        return false;
    }

}
