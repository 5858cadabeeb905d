/*
 * Holds process-wide video state in one lazily created instance reached through getHelper: the
 * last saved play position for each URL, and whether the user has agreed to play video without
 * Wi-Fi.
 */
package com.ixvatro.video;

import java.util.HashMap;

public class VideoHelper {
    private static VideoHelper helper = null;
    private HashMap<String, Integer> videoSeekPosMap = new HashMap<String, Integer>();
    private boolean IsVideoNoWifiConfirm = false;

    public static VideoHelper getHelper() {
        if (helper == null) {
            helper = new VideoHelper();
        }
        return helper;
    }

    public void saveVideoSeekPos(String url, int playPosition) {
        videoSeekPosMap.put(url, playPosition);
    }

    public int getVideoSeekPos(String url) {
        int pos = 0;
        // A URL that was never saved, or was cleared, reads back as 0.
        if (videoSeekPosMap.get(url) != null) {
            pos = videoSeekPosMap.get(url);
        }
        return pos;
    }

    public void clearVideoSeekPos() {
        videoSeekPosMap.clear();
    }

    public boolean isVideoNoWifiConfirm() {
        return IsVideoNoWifiConfirm;
    }

    public void setVideoNoWifiConfirm(boolean isVideoNoWifiConfirm) {
        IsVideoNoWifiConfirm = isVideoNoWifiConfirm;
    }
}
