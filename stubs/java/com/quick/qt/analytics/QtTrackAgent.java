// Stand-in for QuickTracking (com.quick.qt.analytics): takes the app's events and drops them;
// nothing is stored or sent.
package com.quick.qt.analytics;

import android.content.Context;

import java.util.Map;
import java.util.UUID;

public class QtTrackAgent {
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void setPageProperty(Context context, String pageName, Map<String, Object> properties) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties, String pageName) {
    }

    public static void registerGlobalProperties(Context context, Map<String, Object> properties) {
    }

    public static void unregisterGlobalProperty(Context context, String name) {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }

    /** Starts a timed event and returns its id, for setTimerProperties and eventTimerEnd. */
    public static String eventTimerStart(Context context, String eventId) {
        return UUID.randomUUID().toString();
    }

    public static void setTimerProperties(String timerId, Map<String, Object> properties) {
    }

    public static void eventTimerEnd(String timerId) {
    }
}
