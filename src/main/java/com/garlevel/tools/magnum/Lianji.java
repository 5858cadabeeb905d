/*
 * Debounces taps: each check returns true when under 800 ms have passed since its last accepted
 * call, and only accepted calls reset the time. The two methods keep separate static timestamps.
 */
package com.garlevel.tools.magnum;

public class Lianji {
    private static final long TIME = 800;
    private static long lastClickTime;
    private static long lastClickTime2;

    public static boolean isFastLianji() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastLianji2() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime2 < TIME) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }
}
