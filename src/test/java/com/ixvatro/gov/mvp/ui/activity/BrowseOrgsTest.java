package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.row;
import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static com.ixvatro.gov.GovTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.GovTests;
import com.ixvatro.gov.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Browse organisations by category and area (the more-orgs screen), and the list of all with
 * five random picks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1200dp")
public class BrowseOrgsTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void categoriesThenAnArea() {
        GovMoreOrgActivity more = Robolectric.buildActivity(GovMoreOrgActivity.class).setup().get();
        // The fixed tabs come first, then the server's categories.
        waitFor("the tabs", () -> texts(more).contains("Government office"));
        List<String> tabs = texts(more.findViewById(R.id.tabLayout));
        assertEquals("[我的, 推荐, Government office, Public service]", tabs.toString());

        // A category with its area column: all of it, then one area. The next category's page
        // (made beside it) shows the same area column, so the page is the one with this category's
        // accounts, whichever answer comes first.
        ViewPager pager = more.findViewById(R.id.viwPager);
        pager.setCurrentItem(2);
        final View[] page = new View[1];
        waitFor("the category and its accounts", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                List<String> t = texts(pager.getChildAt(i));
                if (t.contains("Qiqihar") && t.contains("Provincial Health Commission")) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        final View areaPage = page[0];
        View list = areaPage.findViewById(R.id.act_gov_list);
        assertTrue(texts(list).contains("City Transport Bureau"));
        row(withText(areaPage, "Harbin")).performClick();
        waitFor("the area", () -> !texts(list).contains("Provincial Health Commission"));
        assertTrue(texts(list).contains("City Transport Bureau"));
    }

    @Test
    public void fiveRandomPicks() {
        JinGuanHaoListActivity all = Robolectric.buildActivity(JinGuanHaoListActivity.class).setup().get();
        SimpleRecyclerView list = all.findViewById(R.id.fg_five_gov_list);
        waitFor("the picks", () -> ((BaseQuickAdapter) list.getRecyclerView().getAdapter()).getData().size() == 4);
        // Four accounts on the server: all shown, "subscribe all" offered, no other batch.
        assertTrue(texts(all).containsAll(java.util.Arrays.asList("City Transport Bureau", "Harbin Police", "Qiqihar Tourism", "一键订阅")));
        assertFalse(texts(all).contains("换一批"));
    }
}
