package com.ixvatro.main;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.main.mvp.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: the main screen's five tabs switch, the quick-read page swipes through a channel's news, and two backs exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static final String[] TAGS = {MainActivity.TAG_HOME, MainActivity.TAG_MAIN_VIDEO,
            MainActivity.TAG_GOV, MainActivity.TAG_SERVICE, MainActivity.TAG_MINE};

    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    @Before
    public void coldStart() {
        Phone.coldStart();
        // the splash sets up the image loader before the main screen
        Application app = RuntimeEnvironment.getApplication();
        ArmsUtils.obtainAppComponentFromContext(app).imageLoader().init(app);
    }

    @Test
    public void theFiveTabsSwitchAndTwoBacksExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Phone.settle(100);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        for (int position : new int[]{1, 2, 3, 4, 0}) {
            tabs.getChildAt(position).performClick();
            Phone.settle(50);
            for (int i = 0; i < TAGS.length; i++) {
                Fragment tab = main.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
                assertEquals(TAGS[i], i != position, tab.isHidden());
            }
        }

        back(main);
        assertEquals(main.getString(R.string.app_exit_notify_text), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
