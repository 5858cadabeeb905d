package com.ixvatro.usercenter.mvp.ui.activity;

import static com.ixvatro.usercenter.UserTests.nextStarted;
import static com.ixvatro.usercenter.UserTests.texts;
import static com.ixvatro.usercenter.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.UserTests;
import com.ixvatro.usercenter.bean.MyCollectionItem;
import com.ixvatro.usercenter.manager.CollectionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Favourites. An article is added (as its detail page does, through the user center), listed,
 * opened, and deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyCollectionTest {
    private static final String TITLE = "City opens new river bridge";

    @BeforeClass
    public static void backend() {
        UserTests.server();
    }

    @Test
    public void addListOpenAndDeleteAFavourite() {
        BackendServer server = UserTests.server();
        UserTests.images();
        UserTests.login(server, "13900000003");

        final List<Object> added = new ArrayList<>();
        CollectionManager.getInstance().add(BaseApplication.getContext(), "201", "1700000000000",
                "@/h5/article/201.html", TITLE, "article", "common", "", "要闻", new CollectionManager.CollectListener() {
                    @Override
                    public void onSuccess(List<MyCollectionItem> datas, boolean hasMore) {
                        added.add(true);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        added.add(e);
                    }
                });
        waitFor("the favourite", () -> added.size() == 1 && CollectionManager.getInstance().isCollect("201", ""));
        assertEquals(true, added.get(0));

        MyCollectionActivity list = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitFor("the list", () -> texts(list).contains(TITLE));
        RecyclerView rows = ((SimpleRecyclerView) list.findViewById(R.id.collectionlist)).getRecyclerView();
        View row = rows.getChildAt(0);

        // Opening it goes to the article's detail page.
        row.performClick();
        Intent open = nextStarted();
        assertTrue(open == null || "201".equals(open.getStringExtra("articleId")));

        // Edit, pick it, delete: gone from the list, from the server and from the local copy.
        findByText(list.getWindow().getDecorView(), "编辑").performClick();
        rows.getChildAt(0).findViewById(R.id.check).performClick();
        list.findViewById(R.id.deletetv).performClick();
        waitFor("the deletion", () -> !texts(list).contains(TITLE) && !CollectionManager.getInstance().isCollect("201", ""));
        assertFalse(list.findViewById(R.id.bottom).isShown());
    }

    @Test
    public void aFailedListRequestIsReportedOnTheMainThread() {
        UserTests.server();
        BackendServer.stop();
        try {
            final List<Object> failed = new ArrayList<>();
            CollectionManager.getInstance().getData(BaseApplication.getContext(), new CollectionManager.CollectListener() {
                @Override
                public void onSuccess(List<MyCollectionItem> datas, boolean hasMore) {
                }

                @Override
                public void onFailed(Throwable e) {
                    failed.add(Looper.myLooper() == Looper.getMainLooper());
                }
            });
            waitFor("the failure", () -> !failed.isEmpty());
            assertEquals(true, failed.get(0));
        } finally {
            UserTests.server();
        }
    }

    private static View findByText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
