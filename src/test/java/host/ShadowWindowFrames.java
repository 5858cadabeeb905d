package host;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.WindowRelayoutResult;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

/**
 * The host's part: places windows as a phone's window manager does where Robolectric's does not.
 * <ul>
 * <li>A window with top gravity that does not ask for the full screen (a dialog; not an activity's window,
 * which lays itself out in the screen, nor a popup) starts below the status bar, the 24 px the app's pages
 * leave at their top.</li>
 * <li>A window keeps its place and size when the status bar is hidden or shown (a full-screen page starting):
 * Robolectric's resize then placed every window as if it filled the screen, so a dialog shown before it sat
 * at the top-left.</li>
 * </ul>
 */
@Implements(value = WindowManagerGlobal.class, isInAndroidSdk = false)
public class ShadowWindowFrames extends ShadowWindowManagerGlobal {

    @Override
    protected WindowSessionDelegate createWindowSessionDelegate() {
        return new WindowSessionDelegate() {
            /** Each window's y, width and height as it asked for them (its attributes here hold its frame's). */
            private final Map<Object, int[]> asked = new WeakHashMap<>();

            @Override
            protected int relayout(Object[] args) {
                Map<?, ?> windows = (Map<?, ?>) ReflectionHelpers.getField(this, "windows");
                Object window = windows.get(args[0]);
                WindowManager.LayoutParams lp = window == null ? null
                        : ReflectionHelpers.getField(window, "attrs");
                int[] was = asked.get(args[0]);
                if (lp != null && was != null) {
                    lp.y = was[0];
                    lp.width = was[1];
                    lp.height = was[2];
                }
                int result = super.relayout(args);
                if (lp == null) {
                    return result;
                }
                asked.put(args[0], new int[] {lp.y, lp.width, lp.height});
                Rect frame = ReflectionHelpers.<Rect>getField(window, "frame");
                Rect display = ReflectionHelpers.<Rect>getField(window, "displayFrame");
                Resources system = Resources.getSystem();
                int bar = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
                if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                        && lp.type < WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && (lp.getFitInsetsTypes() & WindowInsets.Type.statusBars()) != 0
                        && (lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
                    frame.offset(0, bar);
                    frame.bottom = Math.min(frame.bottom, display.bottom);
                    lp.y += bar;
                }
                for (Object a : args) {
                    if (a instanceof WindowRelayoutResult) {
                        ((WindowRelayoutResult) a).frames.frame.set(frame);
                    }
                }
                // a resize places it by its attributes alone: at the size it has
                lp.width = frame.width() > 0 ? frame.width() : lp.width;
                lp.height = frame.height() > 0 ? frame.height() : lp.height;
                return result;
            }

            @Override
            protected Object addToDisplay(Object[] args) {
                return laidOutOnly(args[0], () -> super.addToDisplay(args));
            }

            @Override
            public void updateInsets(Object[] args) {
                laidOutOnly(args[0], () -> {
                    super.updateInsets(args);
                    return null;
                });
            }

            /**
             * Runs a window's change of the system bars (a full-screen page hides the status bar) with the windows
             * not yet laid out left out of the resize it sends to every window, as a phone's window manager sends
             * none to a window with no frame yet: Robolectric placed such a window as if it filled the screen.
             */
            @SuppressWarnings("unchecked")
            private Object laidOutOnly(Object caller, Supplier<Object> change) {
                Map<Object, Object> windows = (Map<Object, Object>) ReflectionHelpers.getField(this, "windows");
                Map<Object, Object> all = new LinkedHashMap<>(windows);
                windows.keySet().removeIf(w -> w != caller && !asked.containsKey(w));
                try {
                    return change.get();
                } finally {
                    Map<Object, Object> now = new LinkedHashMap<>(windows);
                    windows.clear();
                    all.forEach((w, info) -> windows.put(w, now.getOrDefault(w, info)));
                    now.forEach(windows::putIfAbsent);
                }
            }
        };
    }
}
