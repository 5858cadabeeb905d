package com.ixvatro.arms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilsTest {

    @Test
    public void valuesRoundTripAndTheTwoStoresStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveStringPreference("token", "abc", context);
        PreferenceUtils.saveIntPreference("font", 3, context);
        PreferenceUtils.saveBoolPreference("logined", true, context);
        assertEquals("abc", PreferenceUtils.getStringPreference("token", "", context));
        assertEquals(3, PreferenceUtils.getIntPreference("font", 0, context));
        assertTrue(PreferenceUtils.getBoolPreference("logined", context));

        PreferenceUtils.removePreference("token", context);
        assertEquals("none", PreferenceUtils.getStringPreference("token", "none", context));

        PreferenceNoClearUtils.saveBoolPreference("showPrivacy", false, context);
        assertFalse(PreferenceNoClearUtils.getBoolPreference("showPrivacy", true, context));
        assertTrue(PreferenceUtils.getBoolPreference("showPrivacy", true, context));

        String id = DeviceParameter.getUUID(context);
        assertEquals(32, id.length());
        assertEquals(id, DeviceParameter.getUUID(context));
    }
}
