/*
 * Snaps a RecyclerView whose first item is a header to one of two resting points when the finger
 * lifts. addHelper installs a touch listener that passes each event to OnTouch. On ACTION_UP, if
 * the first item is visible and no refresh is running, the offset from getScollYDistance decides
 * between scrolling on to the header's bottom and scrolling back to the top.
 */
package com.ixvatro.commonbusiness.utils;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class HeaderRecyclerViewHelper {
    private RecyclerView recyclerView;
    private View header;
    private int min_distance;
    private LinearLayoutManager layoutManager;
    private SimpleRecyclerView mPDRecyclerView;

    public HeaderRecyclerViewHelper(View header, RecyclerView recyclerView, SimpleRecyclerView pdRecyclerView) {
        this.header = header;
        this.recyclerView = recyclerView;
        // The cast requires the list to already have a LinearLayoutManager; any other type throws
        // ClassCastException here.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.mPDRecyclerView = pdRecyclerView;
        // Threshold of 30 dp, converted to pixels, that separates a snap back to the top from a
        // snap on to the header's bottom.
        min_distance = DeviceParameter.dip2px(recyclerView.getContext(), 30);
    }


    private void OnTouch(MotionEvent event) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (recyclerView == null || header == null || mPDRecyclerView == null || params == null)
            return;

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                //滑动第一个view时候
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    // While a pull-to-refresh is running the scroll position is left as it is.
                    if (mPDRecyclerView.getSmartRefreshLayout().getState() == RefreshState.Refreshing)
                        return;

                    // Example: with a 90 px threshold and a 300 px header, an offset of 120
                    // scrolls by 180 to rest at the header's bottom, while an offset of 60 scrolls
                    // by -60 back to the top.
                    if (getScollYDistance() > min_distance) {
                        //播放完整动画，并且终点应该是第一个view的最大高度
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.smoothScrollBy(0, header.getHeight() - getScollYDistance());
                            }
                        });

                    } else {
                        //播放完整动画，并且终点应该是里最初的位置
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.smoothScrollBy(0, -getScollYDistance());
                            }
                        });
                    }
                }
                break;
        }
    }


    public void addHelper() {
        if (recyclerView == null || header == null || mPDRecyclerView == null)
            return;
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                OnTouch(event);
                // Returning false leaves the event to the RecyclerView, so normal dragging and
                // flinging still happen.
                return false;
            }
        });
    }

    /**
     * 获取recylerView的滚动距离：不准确，但是能用
     */
    public int getScollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView != null) {
            int itemHeight = firstVisiableChildView.getHeight();
            // Assumes every item is as tall as the first visible one: position 2 with 100 px items
            // and top at -30 gives 2*100+30 = 230.
            return (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return 0;
    }

    /**
     * 平滑滚动到头部的底部
     */
    public void smoothTop() {

        recyclerView.smoothScrollBy(0, header.getHeight() - getScollYDistance());
    }

}
