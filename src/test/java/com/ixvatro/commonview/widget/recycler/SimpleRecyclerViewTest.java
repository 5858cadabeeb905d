package com.ixvatro.commonview.widget.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SimpleRecyclerViewTest {

    static class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Adapter() {
            super(null);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseViewHolder(tv);
        }

        @Override
        protected void onBindDefViewHolder(BaseViewHolder holder, String item, int adjPosition) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    private static List<String> page(int from, int n) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + n; i++) {
            list.add("item" + i);
        }
        return list;
    }

    @Test
    public void refreshesLoadsMoreAndEndsWithTheNoMoreFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final SimpleRecyclerView view = new SimpleRecyclerView(activity);
        activity.setContentView(view);
        final Adapter adapter = new Adapter();
        final List<String> calls = new ArrayList<>();
        view.setConfig(new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .mode(SimpleRecyclerMode.BOTH)
                .listener(new SimpleRecyclerListener() {
                    @Override
                    public void refreshDataFromNet() {
                        calls.add("refresh");
                        // The answer comes later, as from the network.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setNewData(page(0, 10));
                                view.refreshAnimateComplete();
                            }
                        });
                    }

                    @Override
                    public void loadMoreDataFromNet() {
                        calls.add("more");
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(page(10, 10));
                                view.loadMoreAnimateComplete();
                            }
                        });
                    }
                })
                .noMoreDataText("the end")
                .build());

        view.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[refresh]", calls.toString());
        assertEquals(10, adapter.getItemCount());
        assertEquals(RefreshState.None, view.getSmartRefreshLayout().getState());

        // Scrolling to the end of the list asks for the next page.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 400);
        view.getRecyclerView().scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[refresh, more]", calls.toString());
        assertEquals(20, adapter.getItemCount());

        view.setNoMoreData(true);
        view.setNoMoreData(true);
        // One footer however often it is called, and no more loading.
        assertEquals(21, adapter.getItemCount());
        assertEquals("the end", ((TextView) adapter.getFooterLayout().findViewById(
                com.ixvatro.commonview.R.id.footer_layout_text)).getText().toString());
        view.layout(0, 0, 480, 400);
        view.getRecyclerView().scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[refresh, more]", calls.toString());

        view.setNoMoreData(false);
        assertEquals(20, adapter.getItemCount());
    }

    @Test
    public void disabledModeNeitherRefreshesNorLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleRecyclerView view = new SimpleRecyclerView(activity);
        final List<String> calls = new ArrayList<>();
        view.setConfig(new SimpleRecyclerConfig.Builder()
                .adapter(new Adapter())
                .mode(SimpleRecyclerMode.DISABLED)
                .listener(new SimpleRecyclerListener() {
                    @Override
                    public void refreshDataFromNet() {
                        calls.add("refresh");
                    }

                    @Override
                    public void loadMoreDataFromNet() {
                        calls.add("more");
                    }
                })
                .build());
        view.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(calls.isEmpty());
    }
}
