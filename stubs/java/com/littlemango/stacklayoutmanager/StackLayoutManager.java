// Stand-in for StackLayoutManager (com.littlemango.stacklayoutmanager.StackLayoutManager): shows a list as a
// stack of cards, the current one in front and the next ones behind it (smaller, offset by itemOffset px);
// a swipe in the scroll orientation moves the front card out, and the stack settles on a whole card, after
// which the listener is told the new front position.
package com.littlemango.stacklayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class StackLayoutManager extends RecyclerView.LayoutManager {
    public enum ScrollOrientation {
        LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP
    }

    public interface ItemChangedListener {
        void onItemChanged(int position);
    }

    private final ScrollOrientation orientation;
    private DefaultAnimation animation;
    private int itemOffset;
    private ItemChangedListener listener;
    private RecyclerView recyclerView;
    /** px scrolled; a whole page (the list's width or height) per card */
    private int offset;
    private int reported;

    public StackLayoutManager(ScrollOrientation orientation) {
        this.orientation = orientation;
        this.animation = new DefaultAnimation(orientation, 3);
    }

    public void setAnimation(DefaultAnimation animation) {
        this.animation = animation;
        requestLayout();
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
        requestLayout();
    }

    public void setItemChangedListener(ItemChangedListener listener) {
        this.listener = listener;
    }

    private boolean vertical() {
        return orientation == ScrollOrientation.TOP_TO_BOTTOM || orientation == ScrollOrientation.BOTTOM_TO_TOP;
    }

    /** +1 when a positive scroll moves forward through the cards */
    private int sign() {
        return orientation == ScrollOrientation.TOP_TO_BOTTOM || orientation == ScrollOrientation.LEFT_TO_RIGHT ? -1 : 1;
    }

    private int page() {
        return Math.max(1, vertical() ? getHeight() : getWidth());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return vertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * page()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int page = page();
        int first = offset / page;
        float frac = (offset % page) / (float) page;
        int last = Math.min(getItemCount() - 1, first + animation.visibleCount);
        for (int i = last; i >= first; i--) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = getDecoratedMeasuredWidth(v);
            int h = getDecoratedMeasuredHeight(v);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            layoutDecoratedWithMargins(v, left, top, left + w, top + h);
            int depth = i - first;
            float move;
            float scale;
            if (depth == 0) {
                scale = 1f + (animation.outScale - 1f) * frac;
                move = -frac * page * (orientation == ScrollOrientation.TOP_TO_BOTTOM
                        || orientation == ScrollOrientation.LEFT_TO_RIGHT ? -1 : 1);
            } else {
                float d = Math.min(depth - frac, animation.visibleCount - 1);
                scale = (float) Math.pow(animation.itemScaleRate, d);
                float size = vertical() ? h : w;
                float peek = d * itemOffset + size * (1 - scale) / 2f;
                move = orientation == ScrollOrientation.TOP_TO_BOTTOM || orientation == ScrollOrientation.LEFT_TO_RIGHT
                        ? -peek : peek;
            }
            v.setScaleX(scale);
            v.setScaleY(scale);
            if (vertical()) {
                v.setTranslationY(move);
                v.setTranslationX(0);
            } else {
                v.setTranslationX(move);
                v.setTranslationY(0);
            }
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(offset + delta * sign(), (getItemCount() - 1) * page()));
        int consumed = (target - offset) * sign();
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        offset = Math.max(0, position) * page();
        requestLayout();
        report(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        int distance = (position * page() - offset) * sign();
        if (vertical()) {
            view.smoothScrollBy(0, distance);
        } else {
            view.smoothScrollBy(distance, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0) {
            return;
        }
        int page = page();
        int position = Math.round(offset / (float) page);
        int distance = (position * page - offset) * sign();
        if (distance != 0 && recyclerView != null) {
            if (vertical()) {
                recyclerView.smoothScrollBy(0, distance);
            } else {
                recyclerView.smoothScrollBy(distance, 0);
            }
        } else {
            report(position);
        }
    }

    private void report(int position) {
        if (position != reported) {
            reported = position;
            if (listener != null) {
                listener.onItemChanged(position);
            }
        }
    }
}
