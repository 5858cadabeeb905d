/*
 * Debounces taps: a click passes only when more than interval milliseconds (2000 by default) have
 * gone by since the last accepted one.
 */
package com.ixvatro.commonsdk.utils;

public class ClickFilter {
    private long lastClickTime = 0;
    private long interval = 2000;

    public ClickFilter(){
    }

    public ClickFilter(long interval) {
        this.interval = interval;
    }

    public void setDelayClickTime(long delayClickTime){
        long time = System.currentTimeMillis();
        // Moving lastClickTime into the future blocks clicks for the delay plus interval: at 10000
        // ms with delay 3000 and interval 2000, clicks pass only after 15000 ms.
        lastClickTime = time + delayClickTime;
    }

    private long getLastClickTime() {
        return lastClickTime;
    }

    private void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    private long getInterval() {
        return interval;
    }

    public boolean isClickable(){
        boolean flag = false;
        long time = System.currentTimeMillis();
        // The test is strictly greater, so a tap exactly interval ms later is refused, and a
        // refused tap leaves lastClickTime unchanged.
        if(time - lastClickTime > interval){
            flag = true;
            lastClickTime = time;
        }
        return flag;
    }

}
