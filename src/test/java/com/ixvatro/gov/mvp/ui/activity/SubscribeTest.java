package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.gov.R;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.mvp.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import server.BackendServer;

/**
 * An organisation's page with its news tabs; subscribe and unsubscribe (login first), single
 * and "subscribe all"; the subscribed strip of the gov tab's "我的订阅" page follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1000dp")
public class SubscribeTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void subscribeNeedsLoginThenOneAndAllAndTheStripFollows() {
        BackendServer server = GovTests.server();
        GovOrgDetailActivity org = Robolectric.buildActivity(GovOrgDetailActivity.class,
                new Intent().putExtra("id", "301")).setup().get();
        waitFor("the page and its tabs", () -> texts(org).containsAll(Arrays.asList("City Transport Bureau", "Notices")));
        TextView sub = org.findViewById(R.id.sub);
        assertEquals("+订阅", sub.getText().toString());
        // Logged out: the button asks for a login.
        sub.performClick();
        assertEquals(LoginActivity.class.getName(), UserTests.nextStarted().getComponent().getClassName());

        UserTests.login(server, "13900000021");
        // The "我的订阅" page: with no subscription it offers the recommended accounts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("onlyLoadMore", true);
        args.putString("channelName", "我的订阅");
        Fragment page = (Fragment) RouterHelper.open(host, "/news/gov_subscribe_news", args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View container = page.getView().findViewById(com.ixvatro.news.R.id.container);
        waitFor("the recommended accounts", () -> texts(container).contains("Provincial Health Commission"));

        // One account: subscribed, and the strip shows it.
        sub.performClick();
        waitFor("the subscription", () -> "已订阅".equals(sub.getText().toString()));
        waitFor("the strip", () -> container.getVisibility() == View.GONE
                && texts(page.getView().findViewById(R.id.list)).contains("City Transport Bureau"));

        // "Subscribe all" on the list of all accounts.
        JinGuanHaoListActivity all = Robolectric.buildActivity(JinGuanHaoListActivity.class).setup().get();
        waitFor("the picks", () -> texts(all).contains("Qiqihar Tourism"));
        GovTests.withText(all.getWindow().getDecorView(), "一键订阅").performClick();
        waitFor("all subscribed", () -> GovSubUtils.isSub(org, "304"));
        assertTrue(GovSubUtils.isSub(org, "301") && GovSubUtils.isSub(org, "302") && GovSubUtils.isSub(org, "303"));

        // Unsubscribe on the page: the strip drops it, the others stay.
        sub.performClick();
        waitFor("the unsubscription", () -> "+订阅".equals(sub.getText().toString()));
        assertFalse(GovSubUtils.isSub(org, "301"));
        waitFor("the strip without it", () -> {
            java.util.List<String> strip = texts(page.getView().findViewById(R.id.list));
            return strip.contains("Qiqihar Tourism") && !strip.contains("City Transport Bureau");
        });
    }
}
