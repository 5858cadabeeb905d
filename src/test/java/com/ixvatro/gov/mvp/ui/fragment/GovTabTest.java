package com.ixvatro.gov.mvp.ui.fragment;

import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.router.RouterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Job: the gov tab (/gov/home, the main screen's third tab): banner, recommended accounts, the
 * recommended and latest news, and the subscription page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1400dp")
public class GovTabTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void theTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = (Fragment) RouterHelper.open(host, "/gov/home");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        // The banner of head articles, the recommended accounts, then the three news tabs.
        waitFor("the gov tab", () -> texts(root).containsAll(Arrays.asList("推荐", "最新", "我的订阅")));
        ViewGroup banner = root.findViewById(com.ixvatro.news.R.id.gov_focus_lay);
        assertEquals(1, banner.getChildCount());
        assertTrue(texts(root.findViewById(com.ixvatro.news.R.id.gov_all_list_lay)).contains("City Transport Bureau"));
        assertTrue(texts(root).contains("入驻"));
    }
}
