/*
 * Groups analytics hooks for article events (entering or leaving a detail page, praise, forward,
 * comment and video), each taking a context, article id and share URL, plus a helper that
 * assembles the property map describing such an event.
 */
package com.ixvatro.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixvatro.router.RouterDataManager;

public class AnalyticsManager {


    /**
     * Copied into the applicationID entry by getParams; the field is not final, so a reassignment
     * shows up in every map built after it.
     */
    public static String APPKEY = "zm1071-001";

    public static String ID = "zm1071";


    public static void init(Application application, boolean isDebug) {

    }

    public static void eventInDetail(Context application, String articleId, String shareUrl) {

    }


    public static void eventLeaveDetail(Context application, String articleId, String shareUrl) {

    }

    public static void eventPraise(Context application, String articleId, String shareUrl) {

    }

    public static void eventForward(Context application, String articleId, String shareUrl) {

    }

    public static void eventComment(Context application, String articleId, String shareUrl, String comment) {

    }

    public static void eventVideo(Context application, String articleId, String shareUrl, String videoUrl) {

    }

    /**
     * The user id comes from the router's user call and falls back to an empty string when that
     * returns null. The sex, profession, age and ip keys are always blank, and ID, APPKEY,
     * articleId and shareUrl fill the rest.
     */
    private static ArrayMap getParams(Context application, String articleId, String shareUrl) {
        ArrayMap<String, String> properties = new ArrayMap<>();
        Object oUserId = RouterDataManager.doUserMethod(application, "", null);
        String userId = "";
        if (oUserId != null) {
            userId = (String) oUserId;
        }
        properties.put("userid", userId);
        properties.put("sex", "");
        properties.put("profession", "");
        properties.put("age", "");
        properties.put("ip", "");
        properties.put("organization", ID);
        properties.put("applicationID", APPKEY);
        properties.put("targetID", articleId);
        properties.put("url", shareUrl);

        return properties;
    }
}
