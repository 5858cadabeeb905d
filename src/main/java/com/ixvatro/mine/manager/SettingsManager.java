/*
 * Wraps PreferenceUtils keys for reading and display settings, each with its own default: font
 * size 3, night mode off, push enabled, Wi-Fi-only images off, and the image mode flag on. Each
 * getter reads the same key its matching setter writes. clearCahce wipes the file cache and the
 * PDWebView cache on a background thread and then calls back on the main thread.
 */
package com.ixvatro.mine.manager;

import android.content.Context;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.utils.FileCache;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.pdweb.PDWebView;

public class SettingsManager {


    /**
     * The value getHtmlFontSize returns when no size has been saved.
     */
    public static final int FONT_SIZE_MIDDLE = 3;

    public static final String SP_HTML_FONT_SIZE = "html_font_size";

    public static final String SP_NIGHT_MODE_STATUS = "night_mode_status";

    public static final String SP_PUSH_ZW = "push_zw";
    public static final String SP_PUSH_ZH = "push_zh";
    public static final String SP_PUSH_ID = "push_id";

    public static final String SP_PUSH_ENABLE = "push_enable";

    public static final String SP_ONLY_WIFI_LOAD_IMAGE = "only_wifi_load_image";


    /**
     * Read by getImageMode with a default of true and written by setImageMode.
     */
    public static final String SP_IMG_HAS_MODE = "has_img";

    public static void setHtmlFontSize(Context context, int size) {
        PreferenceUtils.saveIntPreference(SP_HTML_FONT_SIZE, size, context);
    }

    public static int getHtmlFontSize(Context context) {
        return PreferenceUtils.getIntPreference(SP_HTML_FONT_SIZE, FONT_SIZE_MIDDLE, context);
    }

    public static void setNightMode(Context context, boolean b) {
        PreferenceUtils.saveBoolPreference(SP_NIGHT_MODE_STATUS, b, context);
    }

    public static boolean isNightMode(Context context) {
        return PreferenceUtils.getBoolPreference(SP_NIGHT_MODE_STATUS, false, context);
    }


    public static boolean getPushEnable(Context context) {
        return PreferenceUtils.getBoolPreference(SP_PUSH_ENABLE, true, context);
    }

    public static void setPushEnable(Context context, boolean b) {
        PreferenceUtils.saveBoolPreference(SP_PUSH_ENABLE, b, context);

    }

    /**
     * Reads the key written by setOnlyWifiLoadImageEnable; it defaults to false when nothing is
     * saved.
     */
    public static boolean getWifiLoadImageEnable(Context context) {
        return PreferenceUtils.getBoolPreference(SP_ONLY_WIFI_LOAD_IMAGE, false, context);
    }

    public static void setOnlyWifiLoadImageEnable(Context context, boolean b) {
        PreferenceUtils.saveBoolPreference(SP_ONLY_WIFI_LOAD_IMAGE, b, context);

    }

    public static void setImageMode(Context context,boolean hasImage) {
        PreferenceUtils.saveBoolPreference(SP_IMG_HAS_MODE, hasImage, context);
    }

    public static boolean getImageMode(Context context) {
        return PreferenceUtils.getBoolPreference(SP_IMG_HAS_MODE, true, context);
    }


    public static void savePushId(Context context,String id){
        PreferenceUtils.saveStringPreference(SP_PUSH_ID, id, context);
    }

    /**
     * Returns an empty string until savePushId has stored an id.
     */
    public static String getPushId(Context context){
        return PreferenceUtils.getStringPreference(SP_PUSH_ID, "", context);
    }


    /**
     * Both clears run on a new thread, so the caller is not blocked by disk work; the runnable is
     * posted to the UI thread only after FileCache and then PDWebView have finished.
     */
    public static void clearCahce(final Runnable runnable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileCache.clearCache();
                PDWebView.clearCache(BaseApplication.getContext());
                MainHandler.runOnUiThread(runnable);
            }
        }).start();
    }
}
