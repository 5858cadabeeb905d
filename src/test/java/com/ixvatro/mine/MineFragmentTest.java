package com.ixvatro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.mine.mvp.ui.activity.FeedBackActivity;
import com.ixvatro.mine.mvp.ui.activity.HistoryActivity;
import com.ixvatro.mine.mvp.ui.activity.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.ixvatro.arms.base.BaseApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MineFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @BeforeClass
    public static void server() {
        // before the app starts: the app reads backend.host as it sets up its network
        MineTests.startServer();
    }

    @Test
    public void showsTheVisitorTheSignInGridAndOpensItsEntries() throws Exception {
        final MineTests.Host host = MineTests.host("/mine/mine_fragment", new Bundle());
        final View root = host.findViewById(R.id.jifenRel).getRootView();

        // Not logged in: the login prompt, no score, and the week's points from the server.
        assertEquals("登录/注册", text(root, R.id.nickName));
        assertEquals(View.GONE, root.findViewById(R.id.score).getVisibility());
        final RecyclerView grid = root.findViewById(R.id.jifenRel);
        MineTests.waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals("您还未登录", text(root, R.id.jifenTips2));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
        assertEquals("20", text(grid.getChildAt(6), R.id.qiandao0));
        assertEquals("首签", text(grid.getChildAt(0), R.id.txt));

        // The entries open their screens.
        Class<?>[] screens = {HistoryActivity.class, FeedBackActivity.class, SettingsActivity.class};
        int[] rows = {R.id.history_lay, R.id.feed_lay, R.id.set_lay};
        for (int i = 0; i < rows.length; i++) {
            Thread.sleep(1100); // taps closer than a second apart are dropped
            root.findViewById(rows[i]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // The night switch is saved and read back by the other modules through the provider.
        ((android.widget.CompoundButton) root.findViewById(R.id.nightopen)).setChecked(true);
        assertTrue((Boolean) com.ixvatro.router.RouterDataManager.doMineMethod(host, "isNightMode", null));
    }

    @Test
    public void theSignedInUserSignsInFromThePointsEntryAndAWebPageLogsOut() throws Exception {
        com.ixvatro.usercenter.UserTests.login(MineTests.startServer(), "13900000061");
        final MineTests.Host host = MineTests.host("/mine/mine_fragment", new Bundle());
        final View root = host.findViewById(R.id.jifenRel).getRootView();

        // Logged in: the user's name, the score, and not yet signed in today.
        assertEquals("user0061", text(root, R.id.nickName));
        assertEquals(View.VISIBLE, root.findViewById(R.id.score).getVisibility());
        MineTests.waitFor(() -> "您还未签到".equals(text(root, R.id.jifenTips2)));

        // The points entry opens the points mall, whose opening signs the user in.
        root.findViewById(R.id.jifen_lay).performClick();
        Intent mall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity.class.getName(), mall.getComponent().getClassName());
        org.robolectric.Robolectric.buildActivity(com.ixvatro.usercenter.mvp.ui.activity.IntegralForGiftsActivity.class, mall).setup();
        MineTests.waitFor(() -> "您已获得首签".equals(text(root, R.id.jifenTips2)) && "5积分".equals(text(root, R.id.score)));
        assertEquals("已签到", text(root, R.id.jifenTips));

        // A web page's logout (its bridge's "logout") logs the user out through the mine provider.
        Intent page = new Intent(host, com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity.class).putExtra("url", "https://h5.news.example/life/index.html");
        android.app.Activity web = org.robolectric.Robolectric.buildActivity(com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity.class, page).setup().get();
        android.webkit.WebView webView = firstWebView(web.getWindow().getDecorView());
        Object bridge = shadowOf(webView).getJavascriptInterface("jsobj");
        // The page asks for the app user: it gets the session only once the user allows it.
        String token = (String) com.ixvatro.router.RouterDataManager.doUserMethod(host, "getAccessToken", null);
        bridge.getClass().getMethod("getAppUserInfo", String.class).invoke(bridge, "");
        MineTests.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(shadowOf(webView).getLastLoadedUrl() == null || !shadowOf(webView).getLastLoadedUrl().contains(token));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MineTests.waitFor(() -> shadowOf(webView).getLastLoadedUrl().contains(token));
        bridge.getClass().getMethod("logout", String.class).invoke(bridge, "");
        MineTests.waitFor(() -> "您还未登录".equals(text(root, R.id.jifenTips2)));
        assertEquals("0积分", text(root, R.id.score));
        assertEquals(Boolean.FALSE, com.ixvatro.router.RouterDataManager.doUserMethod(host, "isLogined", null));
    }

    @Test
    public void aScoreOfTenThousandOrMoreShowsInTenThousandsRoundedDown() throws Exception {
        final MineTests.Host host = MineTests.host("/mine/mine_fragment", new Bundle());
        final View root = host.findViewById(R.id.jifenRel).getRootView();
        com.ixvatro.commonsdk.utils.EventBusUtils.sendMessage("12000", "TAG_REFRESH_JIFEN");
        MineTests.waitFor(() -> text(root, R.id.score).endsWith("w积分"));
        assertEquals("1.2w积分", text(root, R.id.score));
        com.ixvatro.commonsdk.utils.EventBusUtils.sendMessage("19999", "TAG_REFRESH_JIFEN");
        MineTests.waitFor(() -> !"1.2w积分".equals(text(root, R.id.score)));
        assertEquals("1.9w积分", text(root, R.id.score));
    }

    private static android.webkit.WebView firstWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = firstWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
