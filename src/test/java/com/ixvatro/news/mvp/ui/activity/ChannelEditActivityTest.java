package com.ixvatro.news.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelEvent;
import com.ixvatro.news.manager.TopChannelManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChannelEditActivityTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    private final List<TopChannelEvent> events = new ArrayList<>();

    @Subscriber(tag = "channel")
    public void channel(TopChannelEvent event) {
        events.add(event);
    }

    private static List<String> visibleIds() {
        List<String> ids = new ArrayList<>();
        for (TopChannelData t : TopChannelManager.getInstance().getVisibleChannel()) {
            ids.add(t.getChannelId());
        }
        return ids;
    }

    private static void loadChannels() {
        TopChannelManager.initApp(RuntimeEnvironment.getApplication());
        final boolean[] fromNet = {false};
        TopChannelManager.getInstance().fetchTopChannelData(fromCache -> fromNet[0] |= !fromCache);
        NewsTests.waitFor(() -> fromNet[0]);
    }

    @Test
    public void reorderHideAndAddThenTheOrderSurvivesARestart() throws Exception {
        loadChannels();
        // The server's strip: the fixed For you first, then the channels placed on top; Sports,
        // Policy voices, Listen and Ask wait below.
        assertEquals(Arrays.asList("7", "1", "2", "3", "4", "5", "6", "8"), visibleIds());
        EventBus.getDefault().register(this);

        // opened from the home screen (the only screen would open the main screen when closed)
        Robolectric.buildActivity(android.app.Activity.class).setup();
        ChannelEditActivity screen = Robolectric.buildActivity(ChannelEditActivity.class).setup().get();
        RecyclerView top = screen.findViewById(R.id.top_recycler_view);
        RecyclerView bottom = screen.findViewById(R.id.bottom_recyclerView);
        top.setItemAnimator(null);
        bottom.setItemAnimator(null);
        assertEquals(Arrays.asList("Sports", "Policy voices", "Listen", "Ask"), NewsTests.texts(bottom, R.id.title));

        // add Sports
        NewsTests.row(bottom, R.id.title, "Sports").performClick();
        assertEquals(Arrays.asList("Policy voices", "Listen", "Ask"), NewsTests.texts(bottom, R.id.title));
        // hide Economy (in edit mode a tap removes)
        screen.findViewById(R.id.edit).performClick();
        NewsTests.row(top, R.id.title, "Economy").performClick();
        assertTrue(NewsTests.texts(bottom, R.id.title).contains("Economy"));
        // the fixed For you does not move: dragging Video there is refused; dragging it to
        // second place is taken
        Field f = ChannelEditActivity.class.getDeclaredField("itemTouchHelper");
        f.setAccessible(true);
        Field cb = ItemTouchHelper.class.getDeclaredField("mCallback");
        cb.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) cb.get(f.get(screen));
        RecyclerView.ViewHolder video = top.getChildViewHolder(NewsTests.row(top, R.id.title, "Video"));
        RecyclerView.ViewHolder headlines = top.getChildViewHolder(NewsTests.row(top, R.id.title, "Headlines"));
        RecyclerView.ViewHolder forYou = top.getChildViewHolder(NewsTests.row(top, R.id.title, "For you"));
        assertEquals(false, callback.onMove(top, video, forYou));
        assertTrue(callback.onMove(top, video, headlines));

        screen.findViewById(R.id.close).performClick();
        NewsTests.waitFor(screen::isFinishing);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).getType());
        List<String> edited = Arrays.asList("7", "5", "1", "2", "4", "6", "8", "9");
        assertEquals(edited, visibleIds());

        // A restart reads the stored order, and the server's list merged into it keeps it.
        Field instance = TopChannelManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        loadChannels();
        assertEquals(edited, visibleIds());
        EventBus.getDefault().unregister(this);
    }
}
