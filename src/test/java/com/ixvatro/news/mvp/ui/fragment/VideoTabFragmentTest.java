package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.activity.TikTokActivity;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.video.tiktok.TikTokVideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab's recommended list plays a video in its row; the short-video page opens the
 * vertical player, which turns to the next video when swiped, and likes, collects and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabFragmentTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() {
        MediaTests.start();
        server = BackendServer.start();
    }

    @Test
    public void recommendedPlaysInListAndShortVideosSwipeLikeCollectComment() {
        MediaTests.Host host = MediaTests.host("/news/NEWS_VIDEO_TAB");
        View root = host.getWindow().getDecorView();
        NewsTests.waitFor(() -> MediaTests.rowWith(root, "Drone footage: the bridge at dawn") != null);
        View row = MediaTests.rowWith(root, "Drone footage: the bridge at dawn");
        row.findViewById(R.id.rl_container).performClick();
        assertTrue(((ViewGroup) row.findViewById(R.id.fl_container)).getChildCount() > 0);

        ViewPager pager = host.findViewById(R.id.fragment_sub_rec_viewPager);
        pager.setCurrentItem(2);
        NewsTests.layout(root);
        NewsTests.waitFor(() -> MediaTests.rowWith(root, "Staff reporter") != null);
        RecyclerView grid = list(shortVideos(host).getView());
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.img).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TikTokActivity.class.getName(), open.getComponent().getClassName());

        UserTests.login(server, "13800000021");
        TikTokActivity player = Robolectric.buildActivity(TikTokActivity.class, open).setup().get();
        RecyclerView pages = player.findViewById(R.id.rv);
        LinearLayoutManager pager2 = (LinearLayoutManager) pages.getLayoutManager();
        assertEquals(0, pager2.findFirstCompletelyVisibleItemPosition());
        swipeUp(pages);
        NewsTests.waitFor(() -> pager2.findFirstCompletelyVisibleItemPosition() == 1 && pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        View page = pager2.findViewByPosition(1);
        ViewGroup playing = page.findViewById(R.id.msg_item_tik_tok_container);
        assertTrue(playing.getChildAt(playing.getChildCount() - 1) instanceof TikTokVideoView);
        TextView like = page.findViewById(R.id.tv_fabulous);
        int likes = Integer.parseInt(like.getText().toString());
        like.performClick();
        NewsTests.waitFor(() -> String.valueOf(likes + 1).equals(like.getText().toString()));

        page.findViewById(R.id.tv_collection).performClick();
        NewsTests.waitFor(() -> player.getString(R.string.collect_success).equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_write).performClick();
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(editor);
        assertTrue(editor.getComponent().getClassName(), editor.getComponent().getClassName().contains("Comment"));
    }

    /** On the host's screen a short video's cell has its width, so a finger can open it. */
    @Test
    public void aShortVideoCellShowsOnTheScreen() {
        MediaTests.Host host = MediaTests.host("/news/NEWS_VIDEO_TAB");
        ViewPager pager = host.findViewById(R.id.fragment_sub_rec_viewPager);
        pager.setCurrentItem(2, false);
        NewsTests.waitFor(() -> {
            RecyclerView grid = list(shortVideos(host).getView());
            View cell = grid.getLayoutManager().findViewByPosition(0);
            View video = cell == null ? null : cell.findViewById(R.id.img);
            Rect shown = new Rect();
            return video != null && video.getGlobalVisibleRect(shown) && shown.width() > 100 && shown.bottom <= 470;
        });
    }

    static MainVideoFragment shortVideos(MediaTests.Host host) {
        Fragment tab = host.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MainVideoFragment) {
                return (MainVideoFragment) f;
            }
        }
        throw new AssertionError("no short videos page");
    }

    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** A finger drawn up the screen, as a user turns to the next video. */
    static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        int x = v.getWidth() / 2;
        int y = v.getHeight() - 20;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * (y / 12), 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 10 * (y / 12), 0));
    }
}
