package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.activity.LiveNoticeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video tab's live page lists the coming lives, the one on air and the replays; the
 * notice row opens the notices, and a replay opens its live room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    @BeforeClass
    public static void server() {
        MediaTests.start();
    }

    @Test
    public void liveListNoticesAndReplays() {
        MediaTests.Host host = MediaTests.host("/news/NEWS_VIDEO_TAB");
        View root = host.getWindow().getDecorView();
        ViewPager pager = host.findViewById(R.id.fragment_sub_rec_viewPager);
        NewsTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        NewsTests.waitFor(() -> MediaTests.rowWith(root, "Replay: ice festival opening night") != null);
        View live = MediaTests.rowWith(root, "Live: provincial people's congress opens");
        assertEquals(host.getString(R.string.live_broadcast_live), ((android.widget.TextView) live.findViewById(R.id.live_flag)).getText().toString());
        for (String text : new String[]{"正在直播", "内容回顾", "Live tomorrow: marathon start"}) {
            assertFalse(text, MediaTests.rowWith(root, text) == null);
        }

        MediaTests.rowWith(root, "1场即将开始").performClick();
        Intent notices = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveNoticeActivity.class.getName(), notices.getComponent().getClassName());
        LiveNoticeActivity noticeScreen = Robolectric.buildActivity(LiveNoticeActivity.class, notices).setup().get();
        View list = noticeScreen.getWindow().getDecorView();
        NewsTests.waitFor(() -> MediaTests.rowWith(list, "Live tomorrow: marathon start") != null);
        View notice = MediaTests.rowWith(list, "Live tomorrow: marathon start");
        assertEquals(host.getString(R.string.live_notice), ((android.widget.TextView) notice.findViewById(R.id.live_flag)).getText().toString());
        assertEquals(null, MediaTests.rowWith(list, "Replay: ice festival opening night"));

        MediaTests.rowWith(root, "Replay: ice festival opening night").performClick();
        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("221", room.getStringExtra("articleId"));
    }
}
