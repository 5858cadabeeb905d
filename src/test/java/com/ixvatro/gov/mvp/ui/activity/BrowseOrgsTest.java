package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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


/**
 * Job: browse organisations by category and area (the more-orgs screen), and the list of all with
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
    public void fiveRandomPicks() {
        JinGuanHaoListActivity all = Robolectric.buildActivity(JinGuanHaoListActivity.class).setup().get();
        SimpleRecyclerView list = all.findViewById(R.id.fg_five_gov_list);
        waitFor("the picks", () -> ((BaseQuickAdapter) list.getRecyclerView().getAdapter()).getData().size() == 4);
        // Four accounts on the server: all shown, "subscribe all" offered, no other batch.
        assertTrue(texts(all).containsAll(java.util.Arrays.asList("City Transport Bureau", "Harbin Police", "Qiqihar Tourism", "一键订阅")));
        assertFalse(texts(all).contains("换一批"));
    }
}
