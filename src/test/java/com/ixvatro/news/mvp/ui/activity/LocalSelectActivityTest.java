package com.ixvatro.news.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.news.NewsTests;
import com.ixvatro.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalSelectActivityTest {

    @BeforeClass
    public static void server() {
        NewsTests.startServer();
    }

    private final List<String> updates = new ArrayList<>();

    @Subscriber(tag = "tag_update_local")
    public void updateLocal(String result) {
        updates.add(result);
    }

    @Test
    public void pickingACityStoresItAndTellsTheHomePage() {
        EventBus.getDefault().register(this);
        Robolectric.buildActivity(android.app.Activity.class).setup();
        LocalSelectActivity screen = Robolectric.buildActivity(LocalSelectActivity.class).setup().get();
        RecyclerView list = ((SimpleRecyclerView) screen.findViewById(R.id.parentList)).getRecyclerView();
        NewsTests.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Harbin", "Qiqihar"), NewsTests.texts(list, R.id.name));

        NewsTests.row(list, R.id.name, "Qiqihar").performClick();
        assertEquals("102", LocateUtils.getSelectedCityID());
        assertEquals("Qiqihar", LocateUtils.getSelectedCityName());
        NewsTests.waitFor(screen::isFinishing);
        assertEquals(Arrays.asList("success"), updates);
        EventBus.getDefault().unregister(this);
    }
}
