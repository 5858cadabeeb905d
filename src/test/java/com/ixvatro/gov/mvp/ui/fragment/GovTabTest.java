package com.ixvatro.gov.mvp.ui.fragment;

import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.router.RouterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The gov tab (/gov/home, the main screen's third tab): banner, recommended accounts, the
 * recommended and latest news, and the subscription page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GovTabTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void theTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) RouterHelper.open(host, "/gov/home");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // The banner of head articles, the recommended accounts, then the three news tabs.
        waitFor("the gov tab", () -> texts(root).containsAll(Arrays.asList("推荐", "最新", "我的订阅")));
        ViewGroup banner = root.findViewById(com.ixvatro.news.R.id.gov_focus_lay);
        assertEquals(1, banner.getChildCount());
        assertTrue(texts(root.findViewById(com.ixvatro.news.R.id.gov_all_list_lay)).contains("City Transport Bureau"));
        assertTrue(texts(root).contains("入驻"));

        // On the host's screen a swipe up on the header scrolls it away, and the news list's rows show.
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        View window = host.getWindow().getDecorView();
        swipe(window, at[1] + 20, at[1] - 580);
        ViewPager pager = root.findViewById(com.ixvatro.news.R.id.viewPager);
        Fragment news = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = news.getView().findViewById(com.ixvatro.commonview.R.id.comv_simple_recycler_refresh_recycler_view);
        waitFor("the list's rows on screen", () -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0
                && list.getChildAt(0).getGlobalVisibleRect(new Rect()));

        // Pulled down, the list brings the header back, then a refresh rebuilds the pages; the header still
        // scrolls away after that.
        View header = root.findViewById(com.ixvatro.news.R.id.appBarLayout);
        swipe(window, 200, 450);
        waitFor("the header back", () -> header.getTop() == 0);
        swipe(window, 200, 450);
        waitFor("the pages rebuilt", () -> pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) != news);
        root.findViewById(com.ixvatro.news.R.id.tabLayout).getLocationInWindow(at);
        swipe(window, at[1] + 20, at[1] - 580);
        waitFor("the header scrolled away", () -> header.getTop() < 0);
    }

    /** A finger moved from y to toY on the window, 20 px a move. */
    private static void swipe(View window, int y, int toY) {
        long t = SystemClock.uptimeMillis();
        int step = toY > y ? 20 : -20;
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int dy = step; Math.abs(dy) <= Math.abs(toY - y); dy += step) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(dy), MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + Math.abs(toY - y) + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
