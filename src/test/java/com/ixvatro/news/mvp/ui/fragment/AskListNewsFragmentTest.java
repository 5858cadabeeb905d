package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.mvp.ui.activity.AskProgressActivity;
import com.ixvatro.ask.mvp.ui.adapter.AskReplyAdapter;
import com.ixvatro.news.MediaTests;
import com.ixvatro.news.NewsHost;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.activity.SearchActivity;
import com.ixvatro.router.RouterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's ask channel, a random batch of replies ("换一批"), its search and its 办理进度 row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AskListNewsFragmentTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    private static AskListNewsFragment openAsk() {
        NewsTests.images();
        // the home tab builds its "ask" channel page through this route
        AskListNewsFragment ask = (AskListNewsFragment) RouterHelper.open(RuntimeEnvironment.getApplication(), "/news/NEWS_ASK_LIST", new Bundle());
        NewsHost.next = ask;
        Robolectric.buildActivity(NewsHost.class).setup();
        NewsTests.waitFor(() -> !ask.adapter.getData().isEmpty());
        return ask;
    }

    @Test
    public void theProgressRowOpensTheProgressPage() {
        RecyclerView list = openAsk().simpleRecyclerView.getRecyclerView();
        // the 办理进度 row comes last; its 更多 opens the progress page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        NewsTests.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (MediaTests.hasText(list.getChildAt(i), "办理进度")) list.getChildAt(i).findViewById(R.id.more).performClick();
        }
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskProgressActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theAskChannelARandomBatchOfRepliesAndItsSearch() {
        RecyclerView list = openAsk().simpleRecyclerView.getRecyclerView();

        // the latest replies list every question; "换一批" swaps in a random batch of answered ones
        View replies = NewsTests.row(list, R.id.refresh, "换一批");
        RecyclerView batch = replies.findViewById(R.id.recyclerView);
        assertEquals(7, batch.getAdapter().getItemCount());
        replies.findViewById(R.id.refresh).performClick();
        NewsTests.waitFor(() -> batch.getAdapter().getItemCount() == 3);
        for (AskNewsData answered : ((AskReplyAdapter) batch.getAdapter()).getData()) {
            assertFalse(answered.getAsContent().isEmpty());
        }

        // the search bar opens the ask search, which finds the questions with the word
        NewsTests.row(list, R.id.searchbar, "搜索问政").findViewById(R.id.searchbar).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        EditText word = search.findViewById(R.id.editText);
        word.setText("Bus");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.askContent);
        NewsTests.waitFor(() -> {
            NewsTests.layout(found);
            return MediaTests.hasText(found, "Bus 12 runs too rarely");
        });
        assertFalse(MediaTests.hasText(found, "Clinic hours"));
    }
}
