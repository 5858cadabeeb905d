package host;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: starts the replacement server and then the app as a phone does (the manifest's
 * Application and launcher activity), and takes a user's actions, one a line, from a file or standard
 * input. Run through {@code build/start.sh}; it is not a test. {@code shot} draws in native graphics
 * mode, which start.sh turns on where Robolectric's native runtime has a build (not on Linux Arm).
 *
 * <pre>
 * tap TEXT|@id      type @id TEXT      back      scroll @id      wait MS
 * screen            shot FILE.png      start CLASS [key=value ...]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowServices.class)
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("driver.input", args[0]);
        }
        if (System.getProperty("backend.host") == null) {
            System.setProperty("backend.host", "127.0.0.1");
        }
        server.BackendServer.start();
        Result result = JUnitCore.runClasses(AppDriver.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (app.getApplicationInfo().nativeLibraryDir == null) {
            // a phone gives each app a native library folder (Fresco's SoLoader reads it)
            app.getApplicationInfo().nativeLibraryDir = app.getApplicationInfo().dataDir;
        }
        // a phone creates the manifest's content providers at start (e.g. the share SDK's MobProvider)
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        phoneMedia();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        String input = System.getProperty("driver.input");
        BufferedReader in = new BufferedReader(input == null
                ? new InputStreamReader(System.in) : new FileReader(input));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.replaceAll("\\s+#.*$", "").trim(); // "#" starts a comment, also after a command
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                perform(line);
            } catch (Exception e) {
                System.out.println("! " + e); e.printStackTrace(System.out);
            }
            settle(50);
        }
    }

    private void perform(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "tap":
                View v = find(arg);
                View inner = v == null || v.isClickable() ? v : clickableIn(v);
                if (inner != null) {
                    v = inner; // a tap on a view lands on what it shows (e.g. an image in a container)
                }
                while (v != null && !v.isClickable() && v.getParent() instanceof View
                        && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                if (v != null && !v.isClickable() && v.getParent() instanceof AdapterView) {
                    // a list's row: the tap is the list's item click
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int at = list.getPositionForView(v);
                    if (!list.performItemClick(v, at, list.getItemIdAtPosition(at))) {
                        System.out.println("! nothing to tap: " + arg);
                    }
                } else if (v == null || !v.performClick()) {
                    System.out.println("! nothing to tap: " + arg);
                }
                break;
            case "type":
                String[] t = arg.split("\\s+", 2);
                ((EditText) find(t[0])).setText(t.length > 1 ? t[1] : "");
                break;
            case "back":
                // the back key, to the topmost window (a dialog, or the activity)
                List<View> w = windows();
                View root = w.get(w.size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "scroll":
                View s = find(arg);
                if (s instanceof RecyclerView && ((RecyclerView) s).getAdapter() != null) {
                    ((RecyclerView) s).scrollToPosition(((RecyclerView) s).getAdapter().getItemCount() - 1);
                    s.scrollBy(0, 100000);
                } else if (s instanceof AbsListView) {
                    ((AbsListView) s).smoothScrollToPosition(((AbsListView) s).getCount() - 1);
                } else if (s instanceof ScrollView) {
                    ((ScrollView) s).fullScroll(View.FOCUS_DOWN);
                }
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "screen":
                screen();
                break;
            case "shot":
                shot(arg);
                break;
            case "start":
                String[] a = arg.split("\\s+");
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), a[0]);
                for (int i = 1; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    if (kv[0].equals("data")) {
                        intent.setData(android.net.Uri.parse(kv[1]));
                    } else if (kv[0].contains(":")) {
                        typedExtra(intent, kv[0], kv.length > 1 ? kv[1] : "");
                    } else {
                        intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
                if (android.app.Service.class.isAssignableFrom(Class.forName(a[0]))) {
                    RuntimeEnvironment.getApplication().startService(intent); // as the system starts a service
                    break;
                }
                open(intent);
                break;
            default:
                System.out.println("! unknown command: " + p[0]);
        }
    }

    /** A phone's media: every source plays (three minutes, after 300 ms of preparing), and a gallery of pictures. */
    private static void phoneMedia() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 300));
        GalleryProvider.register();
    }

    /** An extra of a type, `key:int=2`, `key:bool=true` or `key:bytes=TEXT` (its UTF-8 bytes), as an SDK's intent carries. */
    private static void typedExtra(Intent intent, String key, String value) {
        String[] k = key.split(":", 2);
        switch (k[1]) {
            case "int":
                intent.putExtra(k[0], Integer.parseInt(value));
                break;
            case "bool":
                intent.putExtra(k[0], Boolean.parseBoolean(value));
                break;
            default:
                intent.putExtra(k[0], value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null) {
            c = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (c == null) {
            System.out.println("! no activity for " + intent);
            return;
        }
        if (!stack.isEmpty()) {
            top().pause();
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent);
        stack.add(ctl);
        ctl.setup();
    }

    /** Runs the main looper for ms, letting real background threads finish, and follows the activity stack. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View root : windows()) {
                // a phone draws its windows each frame; scroll animations (a pager settling) end in draw
                if (root.getWidth() > 0) {
                    Picture frame = new Picture();
                    root.draw(frame.beginRecording(root.getWidth(), root.getHeight()));
                    frame.endRecording();
                }
            }
            Thread.sleep(10);
            follow();
        } while (System.currentTimeMillis() < end);
    }

    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                for (int i = stack.size() - 1; i >= 0 && !allow(stack.get(i).get()); i--) {
                }
            } else {
                open(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> ctl = stack.get(i);
            if (ctl.get().isFinishing()) {
                stack.remove(i);
                Activity finished = ctl.get();
                ctl.pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    Activity caller = top().get();
                    shadowOf(caller).receiveResult(new Intent(finished.getIntent()),
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    top().resume();
                }
            }
        }
        if (stack.isEmpty()) {
            System.out.println("app closed");
            System.exit(0);
        }
    }

    /** The user allows what the activity asked for in the system's permission dialog. */
    private static boolean allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The roots of every window on screen: activities, dialogs and popups. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(global));
        views.removeIf(v -> !v.isShown());
        // activities under their dialogs and popups, whatever order they were added in
        views.sort(java.util.Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        return views;
    }

    private View find(String what) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), what);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String what) {
        if (!v.isShown()) {
            return null;
        }
        if (what.startsWith("@") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableIn(View v) {
        if (v.isShown() && v.isClickable()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = clickableIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void screen() throws Exception {
        System.out.println("activity: " + (stack.isEmpty() ? "-" : top().get().getClass().getName()));
        for (View root : windows()) {
            System.out.println("window: " + root.getClass().getSimpleName());
            print(root, 1);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void print(View v, int depth) {
        if (!v.isShown()) {
            return;
        }
        StringBuilder b = new StringBuilder();
        String id = idName(v);
        if (id != null) {
            b.append(" @").append(id);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof Checkable && ((Checkable) v).isChecked()) {
            b.append(" checked");
        }
        if (v.isSelected()) {
            b.append(" selected");
        }
        if (b.length() > 0) {
            System.out.println(new String(new char[depth]).replace("\0", "  ") + v.getClass().getSimpleName() + b);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }

    private void shot(String file) throws Exception {
        List<View> roots = windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
