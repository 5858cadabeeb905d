package host;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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
 * tap X Y           swipe X1 Y1 X2 Y2  type TEXT (the focused field)   enter @id
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowServices.class, RealViewAnimator.class, ShadowWindowFrames.class, LaidOutWebView.class})
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The screens started for a result, with the intent they were started by. */
    private final Map<Activity, Intent> forResult = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("driver.input", args[0]);
        }
        if (System.getProperty("backend.host") == null) {
            System.setProperty("backend.host", "127.0.0.1");
        }
        // each window is placed by its layout params (gravity, size) on the screen, as a phone's window manager does
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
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
        // the app's clock moves only with the driver's waits: a frame does not move it on (an endless
        // animation would otherwise run the clock, and timed work with it, away within one tap)
        ShadowChoreographer.setPaused(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle(50); // its first frames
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
                if (arg.matches("\\d+ \\d+")) {
                    touch(arg.split(" "));
                    break;
                }
                View v = find(arg), found = v;
                View inner = v == null || v.isClickable() ? v : inside(v, View::isClickable);
                if (inner != null) {
                    v = inner; // a tap on a view lands on what it shows (e.g. an image in a container)
                }
                while (v != null && !v.isClickable() && v.getParent() instanceof View
                        && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                if (v != null && covered(v)) {
                    System.out.println("! covered: " + arg); // the touch would land on what lies over it
                } else if (v != null && !v.isEnabled()) {
                    System.out.println("! disabled: " + arg); // a user can't press it
                } else if (v != null && !v.isClickable() && v.getParent() instanceof AdapterView) {
                    // a list's row: the tap is the list's item click
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int at = list.getPositionForView(v);
                    if (!list.performItemClick(v, at, list.getItemIdAtPosition(at))) {
                        System.out.println("! nothing to tap: " + arg);
                    }
                } else if (v == null) {
                    if (!notification(arg)) {
                        System.out.println("! nothing to tap: " + arg);
                    }
                } else if (!v.isClickable() && !v.isFocusableInTouchMode() && onScreen(found) != null) {
                    // no control holds it: the finger lands on what lies under it (e.g. an image behind its word)
                    Rect r = onScreen(found);
                    touch(new String[] {String.valueOf(r.centerX()), String.valueOf(r.centerY())});
                } else {
                    boolean focused = v.isFocusableInTouchMode() && v.requestFocus(); // a touch focuses a field
                    boolean was = v instanceof Checkable && ((Checkable) v).isChecked();
                    if (!v.performClick() && !focused && !(v instanceof Checkable && ((Checkable) v).isChecked() != was)) {
                        System.out.println("! nothing to tap: " + arg); // a checkable that toggled was tapped
                    }
                }
                break;
            case "swipe":
                touch(arg.split("\\s+"));
                break;
            case "type":
                // "type @id TEXT", or "type TEXT" into the focused field
                String[] t = arg.startsWith("@") ? arg.split("\\s+", 2) : new String[] {null, arg};
                ((EditText) (t[0] == null ? focused() : find(t[0]))).setText(t.length > 1 ? t[1] : "");
                break;
            case "enter":
                // the keyboard's action key on the field: the IME action the field gives the keyboard
                TextView field = (TextView) (arg.isEmpty() ? focused() : find(arg));
                EditorInfo ime = new EditorInfo();
                field.onCreateInputConnection(ime);
                field.onEditorAction(ime.imeOptions & EditorInfo.IME_MASK_ACTION);
                break;
            case "back":
                // the back key, to the topmost window (a dialog, or the activity)
                List<View> w = windows();
                if (w.isEmpty()) {
                    System.out.println("! nothing on screen");
                    break;
                }
                View root = w.get(w.size() - 1);
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "scroll":
                View s = find(arg);
                // the list itself, or the list inside the view (e.g. a refresh layout's)
                s = s == null ? null : inside(s, x -> x instanceof RecyclerView || x instanceof AbsListView
                        || x instanceof ScrollView);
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

    /** A phone's media: every source plays (three minutes, after 300 ms of preparing), mounted storage and a gallery of pictures. */
    private static void phoneMedia() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 300));
        // the phone's storage is mounted, with the folders a phone has
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String dir : new String[] {Environment.DIRECTORY_DCIM + "/Camera", Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_MOVIES}) {
            String[] d = dir.split("/", 2);
            new java.io.File(Environment.getExternalStoragePublicDirectory(d[0]), d.length > 1 ? d[1] : "").mkdirs();
        }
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
        ActivityInfo info = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        int flags = intent.getFlags(), mode = info == null ? ActivityInfo.LAUNCH_MULTIPLE : info.launchMode;
        for (int i = stack.size() - 1; i >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); i--) {
            if (stack.get(i).get().getComponentName().equals(c)) {
                // as a phone does: the screens above it finish, and it takes the intent in onNewIntent
                // (a standard one with no FLAG_ACTIVITY_SINGLE_TOP is finished too and made anew)
                boolean anew = mode == ActivityInfo.LAUNCH_MULTIPLE && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0;
                while (stack.size() > (anew ? i : i + 1)) {
                    ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                    above.get().finish();
                    above.stop().destroy();
                }
                if (!anew) {
                    top().newIntent(intent).resume();
                    return;
                }
                break;
            }
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent);
        stack.add(ctl);
        ctl.setup();
    }

    /**
     * Moves the app's clock by exactly ms, in 20 ms steps (a phone's frames): after each step the machine's
     * clock catches up with the app's (timers, sleeps and System.currentTimeMillis() on it keep pace), the
     * real background threads (network, io) finish what they were given and the main looper takes what they
     * posted, so a wait gives the same screens whatever the machine's load. Follows the activity stack.
     */
    private void settle(long ms) throws Exception {
        long t = 0, real = System.nanoTime(), app = SystemClock.uptimeMillis();
        do {
            long step = Math.min(20, ms - t);
            t += step;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            for (View root : windows()) {
                // a phone draws its windows each frame; scroll and view animations (a pager settling, a word sliding in) run in draw
                if (root.getWidth() > 0) {
                    Picture frame = new Picture();
                    try {
                        draw(root, frame.beginRecording(root.getWidth(), root.getHeight()));
                    } catch (RuntimeException e) {
                        // this draws the whole window, where a phone redraws only the views that changed: a
                        // list whose data changed before it was told (e.g. a search clearing it) is not drawn
                    }
                    frame.endRecording();
                }
            }
            pace(real, app);
            quiet();
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        } while (t < ms);
    }

    /** Sleeps until as much time has passed on the machine's clock since real (nanoTime) as on the app's since app. */
    private static void pace(long real, long app) throws InterruptedException {
        long ahead = SystemClock.uptimeMillis() - app - (System.nanoTime() - real) / 1000000;
        if (ahead > 0) {
            Thread.sleep(ahead);
        }
    }

    /** Waits (2 s at most) until no real background thread works: none runs, or waits on a socket for an answer. */
    private static void quiet() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 2000; busy() && System.currentTimeMillis() < end; ) {
            Thread.sleep(1);
        }
    }

    /** Whether a thread is at work: running or blocked (not idle in a selector or a server's accept). */
    private static boolean busy() {
        for (java.lang.management.ThreadInfo info : java.lang.management.ManagementFactory.getThreadMXBean()
                .dumpAllThreads(false, false, 1)) {
            StackTraceElement[] top = info.getStackTrace();
            if (info.getThreadId() != Thread.currentThread().getId() && (info.getThreadState() == Thread.State.BLOCKED
                    || info.getThreadState() == Thread.State.RUNNABLE && top.length > 0 && !(top[0].getClassName() + "."
                    + top[0].getMethodName()).matches(".*(EPoll\\.wait|accept.*|waitForReferencePendingList|WatchService\\.poll)"))) {
                return true;
            }
        }
        return false;
    }

    /** Draws a window as a phone's frame does: at the app's time, which its views' animations run on. */
    private static void draw(View root, Canvas canvas) throws Exception {
        Field info = View.class.getDeclaredField("mAttachInfo");
        info.setAccessible(true);
        Object attach = info.get(root);
        if (attach != null) {
            Field time = attach.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attach, SystemClock.uptimeMillis());
        }
        root.draw(canvas);
    }

    private void follow() throws Exception {
        if (stack.isEmpty()) {
            return; // the app is closed until a `start` launches it again
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top().get()).getNextStartedActivityForResult()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                for (int i = stack.size() - 1; i >= 0 && !allow(stack.get(i).get()); i--) {
                }
            } else {
                Activity caller = top().get();
                open(next.intent);
                if (next.requestCode >= 0 && top().get() != caller) {
                    forResult.put(top().get(), next.intent); // started for a result: it goes back to its caller
                }
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> ctl = stack.get(i);
            if (ctl.get().isFinishing()) {
                stack.remove(i);
                Activity finished = ctl.get();
                Intent asked = forResult.remove(finished);
                ctl.pause().stop().destroy();
                if (i > 0 && i == stack.size()) {
                    if (asked != null) {
                        shadowOf(top().get()).receiveResult(asked,
                                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                    }
                    top().resume();
                }
            }
        }
        if (stack.isEmpty()) {
            System.out.println("app closed"); // its process, files and preferences stay, as on a phone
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

    /**
     * The roots of the windows on screen, bottom to top: the top activity's (and those under see-through
     * ones), each with the dialogs and popups over it.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> views = new ArrayList<>((List<View>) f.get(global));
        views.removeIf(v -> !v.isShown());
        // each window's screen: its token is the activity's, or that of the window it pops up over
        java.util.Map<Object, Integer> screen = new java.util.HashMap<>();
        for (int i = 0; i < stack.size(); i++) {
            screen.put(stack.get(i).get().getWindow().getAttributes().token, i);
        }
        for (boolean more = true; more; ) {
            more = false;
            for (View v : views) {
                Integer i = screen.get(token(v));
                more |= i != null && v.getWindowToken() != null && screen.putIfAbsent(v.getWindowToken(), i) == null;
            }
        }
        // a covered screen's window is hidden, with the dialogs and popups on it, as on a phone; a screen
        // under see-through ones (a translucent or floating theme) stays in sight
        int bottom = stack.size() - 1;
        while (bottom > 0 && seeThrough(stack.get(bottom).get())) {
            bottom--;
        }
        int lowest = bottom;
        views.removeIf(v -> screen.getOrDefault(token(v), stack.size()) < lowest);
        // each screen's window with its dialogs and popups over it (by type, whatever order they were added in),
        // and a later screen's over those, as on a phone
        views.sort(java.util.Comparator.comparingInt((View v) -> screen.getOrDefault(token(v), stack.size()))
                .thenComparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        return views;
    }

    /** Whether the activity's theme is translucent or floating, so the screen under it stays in sight. */
    private static boolean seeThrough(Activity activity) {
        android.content.res.TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean seeThrough = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return seeThrough;
    }

    /** The token a window is added with: its activity's, or the window it pops up over. */
    private static Object token(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
    }

    private View find(String what) throws Exception {
        List<View> roots = windows();
        // a view on screen (not another pager page's); else, with a warning, one that is shown but has no
        // room on screen (the older version's layouts leave some controls at zero size or below the screen)
        for (boolean onScreen : new boolean[] {true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), what, onScreen);
                if (v != null) {
                    if (!onScreen) {
                        System.out.println("! not on screen: " + what);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    private View find(View v, String what, boolean onScreen) {
        if (!v.isShown()) {
            return null;
        }
        if ((what.startsWith("@") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && what.equals(String.valueOf(((TextView) v).getText()).trim()))
                && (!onScreen || v.getGlobalVisibleRect(new Rect()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View inside(View v, Predicate<View> what) {
        if (v.isShown() && what.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = inside(((ViewGroup) v).getChildAt(i), what);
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
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            System.out.println("notification: " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /** A tap on a notification's title in the shade: sends its content intent (and clears an auto-cancel one). */
    private static boolean notification(String title) throws Exception {
        for (StatusBarNotification n : notifications().getActiveNotifications()) {
            if (title.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    notifications().cancel(n.getTag(), n.getId());
                }
                n.getNotification().contentIntent.send();
                return true;
            }
        }
        return false;
    }

    /** The field that has focus, in the topmost window. */
    private View focused() throws Exception {
        List<View> w = windows();
        return w.get(w.size() - 1).findFocus();
    }

    /** A finger on the screen at X Y (a tap), or moved from X1 Y1 to X2 Y2 (a swipe), to the topmost window there. */
    private void touch(String[] xy) throws Exception {
        float x1 = Float.parseFloat(xy[0]), y1 = Float.parseFloat(xy[1]);
        float x2 = Float.parseFloat(xy[xy.length - 2]), y2 = Float.parseFloat(xy[xy.length - 1]);
        View root = windowAt((int) x1, (int) y1);
        if (root == null) {
            System.out.println("! no window at " + x1 + " " + y1);
            return;
        }
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis(), real = System.nanoTime();
        for (int step = 0; step <= 11; step++) { // down, ten moves (a swipe's), up; 16 ms apart
            float f = Math.min(step, 10) / 10f;
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (action == MotionEvent.ACTION_MOVE && xy.length == 2) {
                continue;
            }
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    x1 + (x2 - x1) * f - at[0], y1 + (y2 - y1) * f - at[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pace(real, down);
        }
    }

    /** The window a finger at x y goes to: the topmost touchable one there, or a touch-modal one over it (a dialog). */
    private View windowAt(int x, int y) throws Exception {
        List<View> w = windows();
        for (int i = w.size() - 1; i >= 0; i--) {
            View root = w.get(i);
            int f = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if ((f & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (new Rect(at[0], at[1], at[0] + root.getWidth(),
                    at[1] + root.getHeight()).contains(x, y) || (f & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0)) {
                return root;
            }
        }
        return null;
    }

    /**
     * Whether something lies over the view where a finger presses it (the centre of its part on screen): the
     * view that takes the touch there is not it, nor inside it, nor around it (or is in another window).
     */
    private boolean covered(View v) throws Exception {
        Rect r = onScreen(v);
        if (r == null) {
            return false; // not on screen: pressed as it is, with its warning
        }
        View root = windowAt(r.centerX(), r.centerY());
        View top = root == null ? null : hit(root, r.centerX(), r.centerY());
        return root != v.getRootView() || top != null && !within(top, v) && !within(v, top);
    }

    /** The view's part on the screen, in screen coordinates, or null where none of it is on screen. */
    private static Rect onScreen(View v) {
        Rect r = new Rect();
        int[] at = new int[2];
        v.getRootView().getLocationOnScreen(at);
        android.util.DisplayMetrics screen = v.getResources().getDisplayMetrics();
        if (!v.getGlobalVisibleRect(r) || !r.intersect(-at[0], -at[1], screen.widthPixels - at[0], screen.heightPixels - at[1])) {
            return null;
        }
        r.offset(at[0], at[1]);
        return r;
    }

    private static boolean within(View v, View around) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == around) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at x y on screen goes to: the topmost there that takes touches (the last drawn first), or null. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getVisibility() != View.VISIBLE || !new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()).contains(x, y)) {
            return null;
        }
        List<View> children = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            children.add(0, ((ViewGroup) v).getChildAt(i));
        }
        children.sort(java.util.Comparator.comparingDouble(c -> -c.getZ())); // the raised ones first
        for (View c : children) {
            View found = hit(c, x, y);
            if (found != null) {
                return found;
            }
        }
        return takesTouch(v) ? v : null;
    }

    /** A clickable view, or one whose own onTouchEvent takes touches (a custom view's, e.g. a guide's shade). */
    private static boolean takesTouch(View v) {
        try {
            return v.isClickable() || v.isLongClickable() || !v.getClass().getMethod("onTouchEvent", MotionEvent.class)
                    .getDeclaringClass().getName().startsWith("android.");
        } catch (NoSuchMethodException e) {
            return false;
        }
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
        if (b.length() > 0 || v.isClickable()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at); // its bounds on screen, for tap X Y
            b.append(" [").append(at[0]).append(',').append(at[1]).append("][").append(at[0] + v.getWidth())
                    .append(',').append(at[1] + v.getHeight()).append(']');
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
        View dim = null; // as a phone: one dim, under the topmost window that asks for it
        for (View root : roots) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                dim = root;
            }
        }
        for (View root : roots) {
            if (root == dim) {
                float amount = ((WindowManager.LayoutParams) root.getLayoutParams()).dimAmount;
                canvas.drawColor(Color.argb(Math.round(amount * 255), 0, 0, 0)); // what lies under it is dimmed
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            draw(root, canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
