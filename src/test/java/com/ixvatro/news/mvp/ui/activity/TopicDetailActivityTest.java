package com.ixvatro.news.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.tablayout.xtablayout.XTabLayout;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TopicDetailActivityTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    /** The rows: a block's title, its articles by id, "more" where the block has a next page. */
    private static List<String> rows(TopicAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (NewsData d : adapter.getData()) {
            if (TopicAdapter.VIEW_TYPE_TITLE.equals(d.getViewType())) out.add("# " + d.getListTitle());
            else if (TopicAdapter.VIEW_TYPE_MORE.equals(d.getViewType())) out.add("more");
            else out.add(d.getArticleId());
        }
        return out;
    }

    /** Topic 222 opened as a link opens it, with its list loaded. */
    private static TopicDetailActivity openTopic() {
        NewsTests.images();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("articleId", "222").putExtra("sysCode", "article");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        TopicAdapter adapter = (TopicAdapter) ((SimpleRecyclerView) screen.findViewById(R.id.list)).getRecyclerView().getAdapter();
        NewsTests.waitFor(() -> !adapter.getData().isEmpty());
        return screen;
    }

    @Test
    public void aTopicWithItsBlocksAndMore() {
        NewsTests.images();
        Robolectric.buildActivity(android.app.Activity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("articleId", "222").putExtra("sysCode", "article");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = ((SimpleRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
        TopicAdapter adapter = (TopicAdapter) list.getAdapter();
        NewsTests.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(Arrays.asList("# News", "201", "204", "205", "225", "226", "more", "# Video", "214", "215"), rows(adapter));

        // "more", scrolled into the window, loads the rest of the block in its place
        int more = rows(adapter).indexOf("more") + adapter.getHeaderLayoutCount();
        list.scrollToPosition(more);
        NewsTests.waitFor(() -> list.findViewHolderForAdapterPosition(more) != null);
        list.findViewHolderForAdapterPosition(more).itemView.performClick();
        NewsTests.waitFor(() -> rows(adapter).contains("228"));
        assertEquals(Arrays.asList("# News", "201", "204", "205", "225", "226", "227", "228", "# Video", "214", "215"), rows(adapter));
        assertFalse(rows(adapter).contains("more"));
        // the window lays them out (animated, as the adapter told it) where "more" was
        NewsTests.waitFor(() -> list.findViewHolderForAdapterPosition(more) != null);
        TextView first = list.findViewHolderForAdapterPosition(more).itemView.findViewById(R.id.title);
        assertEquals("Winter heating plan published", first.getText().toString());
    }

    /** On the host's screen the block tabs lie over the list's top, and a tab takes the list to its block. */
    @Test
    public void theBlockTabsShowAndATapGoesToItsBlock() {
        NewsTests.images();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("articleId", "222").putExtra("sysCode", "article");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        RecyclerView list = ((SimpleRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
        TopicAdapter adapter = (TopicAdapter) list.getAdapter();
        XTabLayout tab = screen.findViewById(R.id.tab);
        NewsTests.waitFor(() -> tab.getTabCount() == 2 && !adapter.getData().isEmpty());
        View video = ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
        Rect shown = new Rect();
        NewsTests.waitFor(() -> video.getGlobalVisibleRect(shown) && shown.height() >= 30 && shown.bottom <= 470);

        video.performClick();
        assertEquals(1, tab.getCurrentPosition());
        int block = rows(adapter).indexOf("# Video") + adapter.getHeaderLayoutCount();
        Rect tabs = new Rect();
        tab.getGlobalVisibleRect(tabs);
        NewsTests.waitFor(() -> {
            View title = list.getLayoutManager().findViewByPosition(block);
            Rect row = new Rect();
            return title != null && title.getGlobalVisibleRect(row) && row.top >= tabs.bottom && row.top < 470;
        });
    }

    /** An empty last page of the topic's list adds nothing and leaves the rows as they were. */
    @Test
    public void anEmptyLastPageAddsNothing() {
        TopicDetailActivity screen = openTopic();
        TopicAdapter adapter = (TopicAdapter) ((SimpleRecyclerView) screen.findViewById(R.id.list)).getRecyclerView().getAdapter();
        List<String> before = rows(adapter);

        TopicMoreResult last = new TopicMoreResult();
        last.setData(new ArrayList<>());
        screen.onTopicBlockMore(last, false);
        assertEquals(before, rows(adapter));
    }

    /** A topic with a video header but no media shows with the image header instead. */
    @Test
    public void aVideoHeaderTopicWithoutMediaStillShows() {
        TopicDetailActivity screen = openTopic();
        TopicAdapter adapter = (TopicAdapter) ((SimpleRecyclerView) screen.findViewById(R.id.list)).getRecyclerView().getAdapter();

        TopicDetailResult result = new Gson().fromJson(
                "{\"code\":0,\"data\":{\"title\":\"Topic without video\",\"showTop\":2,\"medias\":[],\"blocks\":[]}}",
                TopicDetailResult.class);
        screen.onTopicDetailResult(result);
        assertEquals("Topic without video", ((TextView) screen.findViewById(R.id.topicTitle)).getText().toString());
    }
}
