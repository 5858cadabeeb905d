package com.ixvatro.detail;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

/**
 * Umeng statistics answer nothing in these tests: the served analytics 8.0.0 calls a method that
 * common 9.3.8 lacks (UMGlobalContext.getInstance()), so the calls the app makes are no-ops here.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    @Implementation
    protected static void onPageStart(String page) {
    }

    @Implementation
    protected static void onPageEnd(String page) {
    }

    @Implementation
    protected static void onResume(Context context) {
    }

    @Implementation
    protected static void onPause(Context context) {
    }

    @Implementation
    protected static void onEventObject(Context context, String event, Map<String, Object> map) {
    }

    @Implementation
    protected static void onProfileSignOff() {
    }
}
