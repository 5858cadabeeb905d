package com.ixvatro.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept apart from {@link PreferenceUtils} in a file of their own, which the app never empties (first-start flags, location, device id).
 */
public class PreferenceNoClearUtils {
    private static final String FILE_NAME = "arms_preferences_no_clear";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringPreference(String key, String defValue, Context context) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveStringPreference(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolPreference(String key, Context context) {
        return getBoolPreference(key, false, context);
    }

    public static boolean getBoolPreference(String key, boolean defValue, Context context) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveBoolPreference(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntPreference(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveIntPreference(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void removePreference(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }
}
