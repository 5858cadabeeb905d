package com.ixvatro.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Picture;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.utils.SystemManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start's tests: the backend on this machine, a phone's cold start, its clock and taps. */
public final class Phone {
    private Phone() {
    }

    /** From @BeforeClass, before the application starts: GlobalConfiguration then sends every call here. */
    public static void backend() {
        System.setProperty("backend.host", "127.0.0.1");
        server.BackendServer.start();
    }

    /** A new process: a phone gives each app a native library folder (Fresco reads it). */
    public static void coldStart() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = info.dataDir;
        }
        SystemManager.setColdStart(true);
        CommonConstant.BASE_APP = false;
    }

    /**
     * Runs the main looper for ms of its clock while the background threads (network, disk) work,
     * and draws the windows each step as a phone's display does (scroll animations end in draw).
     */
    public static void settle(long ms) {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawWindows();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void drawWindows() {
        Object global = ReflectionHelpers.callStaticMethod(WindowManagerGlobal.class, "getInstance");
        for (View root : new ArrayList<>((List<View>) ReflectionHelpers.getField(global, "mViews"))) {
            if (root.isShown() && root.getWidth() > 0) {
                Picture frame = new Picture();
                root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
                frame.endRecording();
            }
        }
    }

    /** Opens the activity the app started last, which must be of this class. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = i;
        }
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the first shown view with this text under root (or its clickable parent). */
    public static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
