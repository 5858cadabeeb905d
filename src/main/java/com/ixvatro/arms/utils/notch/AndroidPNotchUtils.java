package com.ixvatro.arms.utils.notch;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Android P's own display-cutout support.
 */
public class AndroidPNotchUtils {

    /**
     * From Android P on, lets the window lay out into the short-edge cutout.
     *
     * @return whether the mode was set
     */
    public static boolean setSupportNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(lp);
        return true;
    }
}
