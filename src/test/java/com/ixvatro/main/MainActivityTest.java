package com.ixvatro.main;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ixvatro.arms.utils.ArmsUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.fly.mvp.ui.adapter.FlyListAdapter;
import com.ixvatro.fly.mvp.ui.fragment.FlyCardFragment;
import com.ixvatro.fly.mvp.ui.fragment.FlyListFragment;
import com.ixvatro.main.mvp.ui.activity.MainActivity;
import com.ixvatro.news.manager.TopChannelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs switch, the quick-read page swipes through a channel's news, and two backs exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] TAGS = {MainActivity.TAG_HOME, MainActivity.TAG_MAIN_VIDEO,
            MainActivity.TAG_GOV, MainActivity.TAG_SERVICE, MainActivity.TAG_MINE};
    private ActivityController<MainActivity> screen;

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

    /** The screen closes, so its pages leave the event bus (which outlives the test) as on a phone. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theFiveTabsSwitchAndTwoBacksExit() {
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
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

    @Test
    public void theQuickReadPageSwipesThroughTheChannelsNews() {
        // the home page fetches the channels when it starts
        TopChannelManager.initApp(RuntimeEnvironment.getApplication());
        TopChannelManager.getInstance().fetchTopChannelData(null);
        Phone.settle(500);
        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        Phone.settle(100);
        EventBusUtils.sendMessage(0, "TAG_HOME_TAB"); // the home page's quick-read button
        Phone.settle(2000);

        FlyCardFragment fly = (FlyCardFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FLY);
        ViewPager pages = fly.getContentVp();
        int channel = pages.getCurrentItem(); // the local channel: the default city until one is picked
        RecyclerView cards = page(pages, channel).getView().findViewById(R.id.list);
        FlyListAdapter news = (FlyListAdapter) cards.getAdapter();
        assertTrue(news.getItemCount() > 1);
        assertSame(news.getData().get(0), ReflectionHelpers.getField(fly, "currentNewsData"));
        // the card is scaled to the room the page has on the host's screen
        android.view.View card = cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.cardContent);
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0 && card.getHeight() <= cards.getHeight());
        cards.scrollToPosition(1);
        Phone.settle(100);
        assertSame(news.getData().get(1), ReflectionHelpers.getField(fly, "currentNewsData"));

        pages.setCurrentItem(channel + 1);
        Phone.settle(1000);
        ViewPager gallery = fly.getView().findViewById(R.id.viewPager);
        assertEquals(channel + 1, gallery.getCurrentItem());
        RecyclerView next = page(pages, channel + 1).getView().findViewById(R.id.list);
        assertSame(((FlyListAdapter) next.getAdapter()).getData().get(0), ReflectionHelpers.getField(fly, "currentNewsData"));
    }

    @Test
    public void aScreenRestoredAfterItsProcessDiedShowsItsTabAndQuickReadPages() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Phone.settle(100);
        android.os.Bundle saved = new android.os.Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();

        MainActivity main = (screen = Robolectric.buildActivity(MainActivity.class).setup(saved)).get();
        Phone.settle(100);
        for (String tag : new String[]{MainActivity.TAG_HOME, MainActivity.TAG_MINE, MainActivity.TAG_FLY}) {
            assertTrue(tag, main.getSupportFragmentManager().findFragmentByTag(tag).getView().isAttachedToWindow());
        }
    }

    private static FlyListFragment page(ViewPager pages, int position) {
        return (FlyListFragment) pages.getAdapter().instantiateItem(pages, position);
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
