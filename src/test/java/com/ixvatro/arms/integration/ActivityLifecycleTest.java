package com.ixvatro.arms.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTest {

    @Test
    public void stackFollowsActivitiesAndKillAllFinishesThem() {
        AppManager appManager = new AppManager();
        final List<String> fragments = new ArrayList<>();
        FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, android.os.Bundle savedInstanceState) {
                fragments.add(f.getTag());
            }
        };
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new ActivityLifecycle(appManager, Collections.singletonList(callbacks)));

        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        assertSame(second.get(), appManager.getTopActivity());
        assertSame(second.get(), appManager.getCurrentActivity());

        second.get().getSupportFragmentManager().beginTransaction().add(new Fragment(), "child").commitNow();
        assertEquals("[child]", fragments.toString());

        // In the background there is no current activity, but the stack keeps both.
        second.pause().stop();
        assertNull(appManager.getCurrentActivity());
        assertEquals(2, appManager.getActivityList().size());

        second.destroy();
        assertSame(first.get(), appManager.getTopActivity());

        appManager.killAll();
        assertTrue(first.get().isFinishing());
        assertTrue(appManager.getActivityList().isEmpty());
    }
}
