package com.ixvatro.commonview.widget.recycler.basequick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseQuickAdapterTest {

    static class TextHolder extends BaseViewHolder<String> {
        TextHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setView(String data, int position, Context context) {
            ((TextView) itemView).setText(position + ":" + data);
        }
    }

    static class TextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(null);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new TextHolder(new TextView(parent.getContext()));
        }

        @Override
        protected void onBindDefViewHolder(BaseViewHolder holder, String item, int adjPosition) {
            holder.setView(item, adjPosition, holder.getContext());
        }
    }

    private RecyclerView list;
    private TextAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        adapter = new TextAdapter();
        adapter.bindToRecyclerView(list);
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private String text(int child) {
        return ((TextView) list.getChildAt(child)).getText().toString();
    }

    @Test
    public void showsItemsBelowHeaderAndAppendsAPage() {
        TextView header = new TextView(list.getContext());
        adapter.addHeaderView(header);
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        layout();
        assertEquals(3, list.getChildCount());
        // Item positions handed to the holders count items only, not the header row.
        assertEquals("0:a", text(1));
        assertEquals("1:b", text(2));

        adapter.addData(Arrays.asList("c", "d"));
        layout();
        assertEquals(5, adapter.getItemCount());
        assertEquals("3:d", text(4));
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
    }

    @Test
    public void showsEmptyViewOnlyWhileThereAreNoItems() {
        PDEmptyView empty = PDEmptyView.createView(list.getContext(), list);
        adapter.setEmptyView(empty);
        adapter.setNewData(null);
        empty.setEmptyMode();
        shadowOf(Looper.getMainLooper()).idle();
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        assertSame(empty, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertEquals(View.VISIBLE, empty.findViewById(com.ixvatro.commonview.R.id.empty_img).getVisibility());

        List<String> page = new ArrayList<>(Arrays.asList("x"));
        adapter.setNewData(page);
        layout();
        assertEquals(1, list.getChildCount());
        assertEquals("0:x", text(0));
    }

    @Test
    public void footerFollowsTheItemsAndClicksReportItemPositions() {
        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        });
        adapter.addHeaderView(new View(list.getContext()));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        View footer = new View(list.getContext());
        adapter.addFooterView(footer);
        layout();
        assertEquals(4, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.FOOTER_VIEW, adapter.getItemViewType(3));
        list.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);

        adapter.removeFooterView(footer);
        assertEquals(3, adapter.getItemCount());
    }
}
