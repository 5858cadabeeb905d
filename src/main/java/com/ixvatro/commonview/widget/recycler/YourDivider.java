package com.ixvatro.commonview.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line between the rows (vertical lists) or columns (horizontal lists) of a RecyclerView, with a
 * margin at both ends; rows for which the OnNoDividerConfig answers true get none.
 */
public class YourDivider extends RecyclerView.ItemDecoration {

    /**
     * Says whether the row at position (of the given view type) gets no line; lastIndex is the
     * index of the last row (item count - 1).
     */
    public interface OnNoDividerConfig {
        boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex);
    }

    private final int orientation;
    private final int height;
    private final int marginLeftRight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OnNoDividerConfig noDividerConfig;

    private YourDivider(Builder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        orientation = builder.orientation;
        // A height of 1 stays one pixel (a hairline); larger heights are in dp.
        height = builder.height <= 1 ? builder.height : (int) (builder.height * density + 0.5f);
        marginLeftRight = (int) (builder.marginLeftRight * density + 0.5f);
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        noDividerConfig = builder.noDividerConfig;
    }

    private boolean noDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position < 0) {
            return true;
        }
        if (noDividerConfig == null) {
            return false;
        }
        int lastIndex = adapter.getItemCount() - 1;
        int viewType = position < adapter.getItemCount() ? adapter.getItemViewType(position) : 0;
        return noDividerConfig.OnNoDivider(parent, adapter, position, viewType, lastIndex);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (noDivider(parent, position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (noDivider(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + marginLeftRight, top,
                        parent.getWidth() - parent.getPaddingRight() - marginLeftRight, top + height, paint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + marginLeftRight, left + height,
                        parent.getHeight() - parent.getPaddingBottom() - marginLeftRight, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final int orientation;
        private int height = 1;
        private int marginLeftRight;
        private int color = Color.parseColor("#EEEEEE");
        private OnNoDividerConfig noDividerConfig;

        /**
         * @param orientation the list's orientation: RecyclerView.VERTICAL (1) or HORIZONTAL (0)
         */
        public Builder(Context context, int orientation) {
            this.context = context;
            this.orientation = orientation;
        }

        /**
         * Thickness of the line: 1 is one pixel, more is in dp.
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Space left free at both ends of the line, in dp.
         */
        public Builder setMarginLeftRight(int marginLeftRight) {
            this.marginLeftRight = marginLeftRight;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setNoDividerConfig(OnNoDividerConfig noDividerConfig) {
            this.noDividerConfig = noDividerConfig;
            return this;
        }

        public YourDivider build() {
            return new YourDivider(this);
        }
    }
}
