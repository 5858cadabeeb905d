package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.activity.ChannelNewsActivity;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.mvp.ui.activity.MyHelpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** "My help" lists the posts the signed-in user helped (another user's helped posts stay out). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyHelpFragmentTest {
    private static final String POST = "Help: a wheelchair for a young skater";

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    @Test
    public void myHelpListsThePostsTheUserHelped() {
        NewsTests.images();
        UserTests.login(server.BackendServer.start(), "13900000041");

        // the help post in its channel's list: the user helps it
        Intent sports = new Intent(RuntimeEnvironment.getApplication(), ChannelNewsActivity.class)
                .putExtra("categoryId", "9").putExtra("categoryName", "Sports");
        ChannelNewsActivity channel = Robolectric.buildActivity(ChannelNewsActivity.class, sports).setup().get();
        NewsTests.waitFor(() -> UserTests.texts(channel).contains(POST));
        View help = NewsTests.row(list(channel), R.id.title, POST).findViewById(R.id.praiselay);
        help.performClick();
        NewsTests.waitFor(() -> !help.isEnabled());

        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        NewsTests.waitFor(() -> UserTests.texts(mine).contains(POST));
        // the seed's other helped post is demo-openid's, not this user's
        assertFalse(UserTests.texts(mine).contains("Schools add summer reading programme"));
    }

    private static RecyclerView list(android.app.Activity screen) {
        return ((SimpleRecyclerView) screen.findViewById(R.id.news_list)).getRecyclerView();
    }
}
