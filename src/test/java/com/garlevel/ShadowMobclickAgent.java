package com.garlevel;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Umeng's page counting under Robolectric: the served analytics 8.0.0 calls a method the served
 * common 9.3.8 does not have (UMGlobalContext.getInstance()), so a page's start and end are not
 * counted here.
 */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {

	@Implementation
	public static void onResume(Context context) {
	}

	@Implementation
	public static void onPause(Context context) {
	}
}
