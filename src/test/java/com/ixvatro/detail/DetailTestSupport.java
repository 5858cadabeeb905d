package com.ixvatro.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.tencent.smtt.sdk.WebView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the detail, comment and share tests share: the server, waiting for answers, started screens. */
public final class DetailTestSupport {
    private DetailTestSupport() {
    }

    public static void startServer() {
        System.setProperty("backend.host", "127.0.0.1");
        server.BackendServer.start();
    }

    /** Fresco's image views need it set up (the manifest's Application does it at start). */
    public static void initImages() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            // Fresco's SoLoader looks in the app's native library folder (none under Robolectric)
            app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        }
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
    }

    /** Runs the main looper until the condition holds (background calls are real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity any screen started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The URL the page's web view last loaded. */
    public static String loadedUrl(Activity activity, int webViewId) {
        PDWebView pd = activity.findViewById(webViewId);
        return ((WebView) pd.getChildAt(0)).getUrl();
    }

    /** The article detail a detail screen has loaded (null until it arrives). */
    public static com.ixvatro.detail.bean.ArticleDetailData data(Activity detail) {
        try {
            java.lang.reflect.Field f = com.ixvatro.detail.mvp.ui.activity.BaseDetailActivity.class.getDeclaredField("articleDetailData");
            f.setAccessible(true);
            return (com.ixvatro.detail.bean.ArticleDetailData) f.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = firstOf(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
