package com.ixvatro.news.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.news.NewsHost;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ServiceIndexFragmentTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    /** The service grids inside the list's rows. */
    private static List<RecyclerView> grids(RecyclerView list) {
        NewsTests.layout(list);
        List<RecyclerView> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View pics = list.getChildAt(i).findViewById(R.id.pics);
            if (pics instanceof RecyclerView) out.add((RecyclerView) pics);
        }
        return out;
    }

    /** The title of the section whose grid this is. */
    private static TextView sectionTitle(RecyclerView grid) {
        return ((View) grid.getParent()).findViewById(R.id.title);
    }

    @Test
    public void theServiceTabListsServicesAndOpensOne() {
        NewsTests.images();
        ServiceIndexFragment services = new ServiceIndexFragment();
        NewsHost.next = services;
        Robolectric.buildActivity(NewsHost.class).setup();
        NewsTests.waitFor(() -> services.adapter.getData().size() == 3);
        RecyclerView list = services.simpleRecyclerView.getRecyclerView();
        List<RecyclerView> grids = grids(list);
        assertEquals(2, grids.size());
        assertEquals(Arrays.asList("Bus times", "Weather"), NewsTests.texts(grids.get(0), R.id.title));
        assertEquals(Arrays.asList("Clinics"), NewsTests.texts(grids.get(1), R.id.title));
        // each section's title stands over its grid
        assertEquals("便民服务", sectionTitle(grids.get(0)).getText().toString());
        assertTrue(sectionTitle(grids.get(0)).isShown());
        assertEquals("综合服务", sectionTitle(grids.get(1)).getText().toString());
        assertTrue(sectionTitle(grids.get(1)).isShown());

        // a link service opens the link page with its address
        NewsTests.row(grids.get(0), R.id.title, "Bus times").performClick();
        NewsTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity", opened.getComponent().getClassName());
        assertTrue(String.valueOf(opened.getExtras()), opened.getStringExtra("url").endsWith("/h5/gov/401.html"));
    }
}
