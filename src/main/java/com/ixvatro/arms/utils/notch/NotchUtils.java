/*
 * Applies notch support by trying HWNotchUtils, then MiUINotchUtils, then AndroidPNotchUtils,
 * moving on only when the previous call returns false; any exception silently ends the chain.
 */
package com.ixvatro.arms.utils.notch;

import android.app.Activity;

public class NotchUtils {

    public static void setSupportNotch(Activity activity) {
        try {
            boolean isSetWinLayoutInCutout = HWNotchUtils.setFullScreenWindowLayoutInDisplayCutout(activity);
            if (!isSetWinLayoutInCutout) {
                boolean isMiUISet= MiUINotchUtils.setSupportNotch(activity);
                if (!isMiUISet){
                    AndroidPNotchUtils.setSupportNotch(activity);
                }
            }
        } catch (Exception e) {
        }
    }

}
