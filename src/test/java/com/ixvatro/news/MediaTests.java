package com.ixvatro.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/**
 * What the search, video and audio tests share: the replacement server and images set up as the app
 * does at start, and finding shown text in a screen (lists laid out first so their rows are bound).
 */
public final class MediaTests {
    private MediaTests() {
    }

    /** Before the app starts (in @BeforeClass). */
    public static void start() {
        NewsTests.startServer();
    }

    /** Once the app has started (in @Before). */
    public static void initImages() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            // Fresco's SoLoader looks in the app's native library folder (none under Robolectric)
            app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        }
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        }
    }

    /** A plain screen, as the main screen's tab page holds a module's fragment. */
    public static class Host extends android.support.v7.app.AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout root = new android.widget.FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }
    }

    /** Opens the fragment by its route, as the main screen does, and shows it. */
    public static Host host(String path) {
        initImages();
        Host host = org.robolectric.Robolectric.buildActivity(Host.class).setup().get();
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) com.ixvatro.router.RouterHelper.open(host, path, new android.os.Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, f).commitNow();
        NewsTests.layout(host.getWindow().getDecorView());
        return host;
    }

    /** The first view under root with this id whose row shows the text. */
    public static View rowWith(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            NewsTests.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View row = rowWith(g.getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    public static boolean hasText(View v, String text) {
        if (v instanceof RecyclerView) {
            NewsTests.layout(v);
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the first view showing exactly this text (or its nearest clickable parent); false when none does. */
    public static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View target = v;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (click(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
