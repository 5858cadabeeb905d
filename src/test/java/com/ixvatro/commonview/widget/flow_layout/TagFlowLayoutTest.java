package com.ixvatro.commonview.widget.flow_layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TagFlowLayoutTest {

    @Test
    public void laysTagsOutInLinesAndSelectsUpToTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout flow = new TagFlowLayout(activity);
        activity.setContentView(flow);
        List<String> words = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setText(s);
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tv;
            }
        });
        final List<Integer> clicks = new ArrayList<>();
        final List<Set<Integer>> selections = new ArrayList<>();
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicks.add(position);
                return true;
            }
        });
        flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selections.add(selectPosSet);
            }
        });

        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        // Two 100px tags fit in 250px, so five tags take three lines.
        assertEquals(3, flow.getLineCount());
        assertEquals(120, flow.getMeasuredHeight());
        assertEquals(100, flow.getChildAt(1).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());

        flow.setMaxSelectCount(1);
        flow.getChildAt(0).performClick();
        flow.getChildAt(3).performClick();
        // With one allowed, the second touch moves the selection.
        assertEquals(Collections.singleton(3), flow.getSelectedList());
        assertTrue(flow.getChildAt(3).isSelected());
        assertEquals(false, flow.getChildAt(0).isSelected());
        assertEquals(Arrays.asList(0, 3), clicks);
        assertEquals(Collections.singleton(3), selections.get(1));

        flow.getChildAt(3).performClick();
        assertTrue(flow.getSelectedList().isEmpty());
    }
}
