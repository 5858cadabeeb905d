package com.ixvatro.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.ixvatro.router.RouterHelper;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** What the mine and paper tests share: the server, waiting for answers, a screen holding a routed fragment. */
public final class MineTests {
    private MineTests() {
    }

    public static server.BackendServer startServer() {
        System.setProperty("backend.host", "127.0.0.1");
        return server.BackendServer.start();
    }

    /** Runs the main looper until the condition holds (background calls are real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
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

    /** A plain screen, as the main screen's tab page holds a module's fragment. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.custom);
            setContentView(root);
        }
    }

    /** Opens the fragment by its route with these arguments, as the main screen does, and shows it. */
    public static Host host(String path, Bundle args) {
        // the app's start sets up Fresco (CDApplication); BaseApplication does not
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            // Fresco's SoLoader looks in the app's native library folder (none under Robolectric)
            app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
            com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Fragment f = (Fragment) RouterHelper.open(host, path, args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }
}
