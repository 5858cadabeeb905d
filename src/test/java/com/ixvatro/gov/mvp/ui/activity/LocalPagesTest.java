package com.ixvatro.gov.mvp.ui.activity;

import static com.ixvatro.gov.GovTests.row;
import static com.ixvatro.gov.GovTests.texts;
import static com.ixvatro.gov.GovTests.waitFor;
import static com.ixvatro.gov.GovTests.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.gov.GovTests;
import com.ixvatro.usercenter.UserTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The local pages: an area's page (/gov/local, a title row per category with its first articles),
 * then all of one category (/gov/local_more, opened by its title row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h1000dp")
public class LocalPagesTest {
    @BeforeClass
    public static void backend() {
        GovTests.server();
    }

    @Test
    public void anAreaThenAllOfOneCategory() {
        UserTests.images();
        GovLocalActivity area = Robolectric.buildActivity(GovLocalActivity.class, new Intent().putExtra("categoryId", "101")).setup().get();
        waitFor("the area's categories", () -> texts(area).containsAll(Arrays.asList("City Transport Bureau · Notices",
                "Bus route 12 changes from Monday", "Harbin Police · Alerts", "Beware of phone scams")));
        assertFalse(texts(area).contains("Crane festival dates announced"));

        row(withText(area.getWindow().getDecorView(), "City Transport Bureau · Notices")).performClick();
        Intent more = UserTests.nextStarted();
        assertEquals(GovLocalMoreActivity.class.getName(), more.getComponent().getClassName());
        GovLocalMoreActivity category = Robolectric.buildActivity(GovLocalMoreActivity.class, more).setup().get();
        waitFor("all of the category", () -> texts(category).containsAll(Arrays.asList("City Transport Bureau · Notices",
                "Bus route 12 changes from Monday", "Subway line 3 trial runs")));
        assertFalse(texts(category).contains("Beware of phone scams"));
    }
}
