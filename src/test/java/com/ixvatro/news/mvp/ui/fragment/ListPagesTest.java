package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.activity.News24Activity;
import com.ixvatro.news.mvp.ui.activity.SecondListActivity;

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
import static org.junit.Assert.assertTrue;

/** The recommendation feed, the 24-hour list and a card's "see all" list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListPagesTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    private static List<String> ids(BaseNewsFragment<?> list) {
        List<String> out = new ArrayList<>();
        for (NewsData d : list.adapter.getData()) {
            if (d.getArticleId() != null) out.add(d.getArticleId());
        }
        return out;
    }

    private static BaseNewsFragment<?> listIn(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseNewsFragment) return (BaseNewsFragment<?>) f;
        }
        throw new AssertionError("no list");
    }

    @Test
    public void theRecommendationFeed() {
        HomeFragment home = HomeFragmentTest.openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        // "For you" is the first page, beside Headlines that the home tab opens on
        NewsTests.waitFor(() -> { try { return !ids((ReCommendFragment) HomeFragmentTest.page(home, 0)).isEmpty(); } catch (AssertionError e) { return false; } });
        ReCommendFragment forYou = (ReCommendFragment) HomeFragmentTest.page(home, 0);
        assertTrue(forYou.adapter.getData().get(0).getRequestId().startsWith("rec-7"));
    }

    @Test
    public void the24HourListAndACardsSeeAllList() {
        NewsTests.images();
        Robolectric.buildActivity(android.app.Activity.class).setup();
        Intent hot = new Intent(RuntimeEnvironment.getApplication(), News24Activity.class).putExtra("categoryId", "hot24ArticleList");
        News24Activity hours = Robolectric.buildActivity(News24Activity.class, hot).setup().get();
        NewsTests.waitFor(() -> ids(listIn(hours)).contains("204"));
        // the day's articles, each a titled row (no folded head block)
        for (NewsData d : listIn(hours).adapter.getData()) assertTrue(d.getTitle() != null && !d.getTitle().isEmpty());

        Intent card = new Intent(RuntimeEnvironment.getApplication(), SecondListActivity.class)
                .putExtra("cardId", "2222").putExtra("cardName", "Video");
        SecondListActivity all = Robolectric.buildActivity(SecondListActivity.class, card).setup().get();
        NewsTests.waitFor(() -> { try { return !ids(listIn(all)).isEmpty(); } catch (AssertionError e) { return false; } });
        assertEquals(Arrays.asList("214", "215"), ids(listIn(all)));
    }
}
