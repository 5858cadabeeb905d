package com.ixvatro.ask.mvp.ui.fragment;

import android.support.v4.app.Fragment;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.ask.AskTests;
import com.ixvatro.news.NewsHost;
import com.ixvatro.router.RouterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** The ask feed (/ask/ask_list, a page of the district screen) lists the questions when pulled to refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AskListFragmentTest {

    @BeforeClass
    public static void backend() {
        AskTests.server();
    }

    @Test
    public void theAskFeedListsTheQuestions() {
        AskTests.images();
        AskListFragment feed = (AskListFragment) (Fragment) RouterHelper.open(RuntimeEnvironment.getApplication(), "/ask/ask_list");
        NewsHost.next = feed;
        Robolectric.buildActivity(NewsHost.class).setup();
        feed.refreshDataFromNet();
        AskTests.waitFor("the questions", () -> feed.adapter.getData().size() == 7);
        AskTests.layout(feed.getView());
        assertTrue(AskTests.texts(feed.getView()).containsAll(Arrays.asList("Central Street road", "Clinic hours")));
    }
}
