package com.ixvatro.usercenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.manager.UserManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * What the usercenter and pay tests share: the replacement server, waiting for the app's background
 * work, logging a phone user in through the app's own calls, and finding texts on screen.
 */
public final class UserTests {
    private UserTests() {
    }

    public static BackendServer server() {
        System.setProperty("backend.host", "127.0.0.1");
        return BackendServer.start();
    }

    /** Fresco, which the image views need (the app's start sets it up once it is in the build). */
    public static void images() {
        if (!Fresco.hasBeenInitialized()) {
            com.facebook.soloader.SoLoader.setInTestMode();
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Asks the server for an SMS code and logs in with it, as the login screen does. */
    public static void login(BackendServer server, String phone) {
        final List<Object> got = new ArrayList<>();
        UserManager.getPhoneVerifyCodeObservable("3", phone, "t", "").subscribe(r -> got.add(r), got::add);
        waitFor("the SMS code", () -> !got.isEmpty());
        String code = server.smsCode(phone);
        assertNotNull(String.valueOf(got.get(0)), code);
        got.clear();
        UserManager.getphoneLoginObservable(phone, code).subscribe(r -> got.add(r), got::add);
        waitFor("the login", () -> !got.isEmpty());
        assertTrue(String.valueOf(got.get(0)), UserManager.isResultOK((LoginResult) got.get(0)));
        UserManager.saveLoginInfo(BaseApplication.getContext(), ((LoginResult) got.get(0)).getData(), null);
    }

    /** Every text shown under a view, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The activity the app started last (and forgets it), or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
