/*
 * Returns a device identifier cached in shared preferences. When the stored value is null or the
 * placeholder, it asks the main activity's getUID and stores that result.
 */
package com.garlevel.tools;

import android.app.Activity;

import com.garlevel.sjdb.MainActivity;
import com.garlevel.zslj.init.MyApplication;

public class CommonTools {

	public static String getDeviceUUID(Activity aty) { 
		String uuid = SharedPreferencesTools.getValue(aty, "UUID", "UUID");
		if (uuid == null || "xxxx".equals(uuid)) { 
			MainActivity ma = (MainActivity)MyApplication.activity;
			uuid = ma.getUID();
			SharedPreferencesTools.setValue(aty, "UUID",uuid, "UUID");
		}
		return uuid;
	}
}
