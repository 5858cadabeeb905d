package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.news.NewsHost;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    public static HomeFragment openHome() {
        NewsTests.images();
        NewsTests.images();
        HomeFragment home = new HomeFragment();
        home.setArguments(new Bundle());
        NewsHost.next = home;
        Robolectric.buildActivity(NewsHost.class).setup();
        return home;
    }

    static List<String> titles(ViewPager pager) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return out;
    }

    public static Fragment page(HomeFragment home, int position) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position
                    && f.getArguments().getString("slug") != null) {
                return f;
            }
        }
        throw new AssertionError("no page " + position);
    }

    static List<String> articleIds(NewsListFragment list) {
        List<String> ids = new ArrayList<>();
        for (NewsData d : list.adapter.getData()) {
            if (d.getArticleId() != null) ids.add(d.getArticleId());
        }
        return ids;
    }

    @Test
    public void theHomeFeedByChannel() {
        // the splash switches on the 龙头号 block and the 24-hour card from the server's settings
        com.ixvatro.commonbusiness.common.CommonConstant.showOrgRecommend = true;
        com.ixvatro.commonbusiness.common.CommonConstant.show24News = true;
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // the channel strip comes from the server
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        assertEquals(Arrays.asList("For you", "Headlines", "Local", "Economy", "Culture", "Video", "Live", "City guide").subList(0, 1),
                titles(pager).subList(0, 1));
        assertEquals(8, titles(pager).size());

        // the home opens on Headlines
        assertEquals(1, pager.getCurrentItem());
        NewsTests.waitFor(() -> { try { page(home, 1); return true; } catch (AssertionError e) { return false; } });
        NewsTests.waitFor(() -> !((NewsListFragment) page(home, 1)).adapter.getData().isEmpty());
        NewsListFragment headlines = (NewsListFragment) page(home, 1);
        NewsTests.waitFor(() -> articleIds(headlines).size() > 10);
        // on the host's screen the page takes the room under the channel strip, and its rows show there
        android.support.v7.widget.RecyclerView list = headlines.simpleRecyclerView.getRecyclerView();
        NewsTests.waitFor(() -> list.getChildCount() > 1 && list.getChildAt(1).getHeight() > 0
                && list.getChildAt(1).getGlobalVisibleRect(new android.graphics.Rect()));
        List<NewsData> rows = headlines.adapter.getData();
        // the first page: the carousel of head articles, the pinned article, then the list with its cards
        assertEquals(Arrays.asList("202", "203"), Arrays.asList(rows.get(0).getHead().get(0).getArticleId(), rows.get(0).getHead().get(1).getArticleId()));
        assertEquals("201", rows.get(1).getArticleId());
        assertTrue(articleIds(headlines).contains("204"));
        List<String> types = new ArrayList<>();
        for (NewsData d : rows) types.add(d.getType());
        assertTrue(types.contains("gov_info") && types.contains("TYPE_24_NEWS"));
        int firstPage = articleIds(headlines).size();

        // more on scroll: the list's load-more asks for the next page
        assertEquals(com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode.BOTH, headlines.simpleRecyclerView.getRecyclerMode());
        headlines.loadMoreDataFromNet();
        NewsTests.waitFor(() -> articleIds(headlines).size() > firstPage);
        assertTrue(articleIds(headlines).contains("252"));

        // refresh: back to the first page
        headlines.refreshDataFromNet();
        NewsTests.waitFor(() -> articleIds(headlines).size() == firstPage);
        com.ixvatro.commonbusiness.common.CommonConstant.showOrgRecommend = false;
        com.ixvatro.commonbusiness.common.CommonConstant.show24News = false;
    }

    @Test
    public void aChannelsSubChannelsAndAWebPageChannel() {
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);

        // Culture has sub-channels: its page shows them as tabs, each with its own list
        pager.setCurrentItem(4, false);
        NewsTests.waitFor(() -> { try { return page(home, 4) instanceof ChannnelNewsFragment; } catch (AssertionError e) { return false; } });
        ChannnelNewsFragment culture = (ChannnelNewsFragment) page(home, 4);
        ViewPager subPager = culture.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> subPager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Books", "Music"), titles(subPager));
        NewsTests.waitFor(() -> {
            for (Fragment f : culture.getChildFragmentManager().getFragments()) {
                if (f instanceof NewsListFragment && articleIds((NewsListFragment) f).contains("211")) return true;
            }
            return false;
        });

        // City guide is a web page
        pager.setCurrentItem(7, false);
        NewsTests.waitFor(() -> { try { return page(home, 7) instanceof ChannelWebViewFagment; } catch (AssertionError e) { return false; } });
        assertTrue(page(home, 7).getArguments().getString("url").endsWith("/h5/article/207.html"));
        assertTrue(page(home, 7).getView().findViewById(R.id.webview) != null);
    }

    @Test
    public void tappingAnItemOpensTheScreenForItsTypeAndMarksItRead() {
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        pager.setCurrentItem(1, false);
        NewsTests.waitFor(() -> { try { return articleIds((NewsListFragment) page(home, 1)).size() > 10; } catch (AssertionError e) { return false; } });
        NewsListFragment headlines = (NewsListFragment) page(home, 1);
        android.support.v7.widget.RecyclerView list = headlines.simpleRecyclerView.getRecyclerView();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();

        android.widget.TextView title = NewsTests.row(list, R.id.title, "New subway line passes safety checks").findViewById(R.id.title);
        int unread = title.getCurrentTextColor();
        ((android.view.View) title.getParent()).performClick();
        NewsTests.waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent article = app.getNextStartedActivity();
        assertEquals("com.ixvatro.detail.mvp.ui.activity.newdetail.NewsDetailActivity", article.getComponent().getClassName());
        assertEquals("204", article.getStringExtra("articleId"));
        // back on the list the article shows as read
        headlines.adapter.notifyDataSetChanged();
        title = NewsTests.row(list, R.id.title, "New subway line passes safety checks").findViewById(R.id.title);
        assertEquals(android.support.v4.content.ContextCompat.getColor(home.getContext(), R.color.news_title_read), title.getCurrentTextColor());
        assertTrue(unread != title.getCurrentTextColor());

        // a topic opens the topic page
        ((android.view.View) NewsTests.row(list, R.id.title, "Topic: the new river bridge").findViewById(R.id.title).getParent()).performClick();
        NewsTests.waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent topic = app.getNextStartedActivity();
        assertEquals("com.ixvatro.news.mvp.ui.activity.TopicDetailActivity", topic.getComponent().getClassName());
        assertEquals("222", topic.getStringExtra("articleId"));
    }

    @Test
    public void aChannelsFloatingIconOpensItsTarget() {
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        android.view.View floating = home.getView().findViewById(R.id.floatingImage);
        // "For you" has no floating icon; the headlines have one
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        NewsTests.waitFor(() -> floating.getVisibility() == android.view.View.VISIBLE);
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        floating.performClick();
        NewsTests.waitFor(() -> app.peekNextStartedActivity() != null);
        android.content.Intent opened = app.getNextStartedActivity();
        assertEquals("com.ixvatro.news.mvp.ui.activity.TopicDetailActivity", opened.getComponent().getClassName());
        assertEquals("222", opened.getStringExtra("articleId"));
        // another channel hides it
        pager.setCurrentItem(3, false);
        NewsTests.waitFor(() -> floating.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void reTappingTheCurrentChannelOffersToShareIt() {
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        pager.setCurrentItem(1, false);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) home.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        android.app.Dialog pop = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());

        pop.findViewById(R.id.shareBtn).performClick();
        com.ixvatro.share.ShareDialog share = (com.ixvatro.share.ShareDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(!pop.isShowing());
        com.ixvatro.share.ShareParams channel = org.robolectric.util.ReflectionHelpers.getField(share, "params");
        assertEquals("Headlines", channel.getTitle());
        assertTrue(channel.getUrl().endsWith("?cid=1"));
    }

    @Test
    public void localNewsForThePickedCity() {
        HomeFragment home = openHome();
        ViewPager cities = home.getView().findViewById(R.id.viewPagerCity);
        NewsTests.waitFor(() -> cities.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Harbin", "Qiqihar"), titles(cities));

        com.ixvatro.news.mvp.ui.activity.LocalSelectActivity pick = Robolectric.buildActivity(com.ixvatro.news.mvp.ui.activity.LocalSelectActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = ((com.ixvatro.commonview.widget.recycler.SimpleRecyclerView) pick.findViewById(R.id.parentList)).getRecyclerView();
        NewsTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        NewsTests.row(list, R.id.name, "Qiqihar").performClick();

        // the picked city comes first in the city strip, and its page lists its news
        NewsTests.waitFor(() -> "Qiqihar".equals(String.valueOf(cities.getAdapter().getPageTitle(0))));
        NewsTests.waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof NewsListFragment && "102".equals(f.getArguments().getString("categoryId"))
                        && articleIds((NewsListFragment) f).contains("208")) return true;
            }
            return false;
        });
    }

    @Test
    public void theStripFollowsTheChannelEditor() {
        HomeFragment home = openHome();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 8);
        home.getView().findViewById(R.id.edit).performClick();
        android.content.Intent edit = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.ixvatro.news.mvp.ui.activity.ChannelEditActivity editor = Robolectric.buildActivity(com.ixvatro.news.mvp.ui.activity.ChannelEditActivity.class, edit).setup().get();
        android.support.v7.widget.RecyclerView bottom = editor.findViewById(R.id.bottom_recyclerView);
        bottom.setItemAnimator(null);
        NewsTests.row(bottom, R.id.title, "Sports").performClick();
        editor.findViewById(R.id.close).performClick();
        NewsTests.waitFor(() -> pager.getAdapter().getCount() == 9);
        assertEquals("Sports", titles(pager).get(8));
    }
}
