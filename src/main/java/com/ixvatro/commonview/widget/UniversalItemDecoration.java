package com.ixvatro.commonview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An item decoration whose offsets (and the colour painted in them) are chosen per adapter
 * position by getItemOffsets(position).
 */
public abstract class UniversalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets of one item in pixels, and how the space is painted.
     */
    public abstract static class Decoration {
        public int left;
        public int right;
        public int top;
        public int bottom;

        public abstract void drawItemOffsets(Paint paint, Canvas c, int left, int top, int right, int bottom);
    }

    /**
     * Offsets painted with one colour (0: not painted).
     */
    public static class ColorDecoration extends Decoration {
        public int decorationColor;

        @Override
        public void drawItemOffsets(Paint paint, Canvas c, int left, int top, int right, int bottom) {
            if (decorationColor == 0) {
                return;
            }
            paint.setColor(decorationColor);
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The decoration of the item at position; null for none.
     */
    public abstract Decoration getItemOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        Decoration d = position < 0 ? null : getItemOffsets(position);
        if (d == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(d.left, d.top, d.right, d.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            Decoration d = getItemOffsets(position);
            if (d == null) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (d.left > 0) {
                d.drawItemOffsets(mPaint, c, l - d.left, t - d.top, l, b + d.bottom);
            }
            if (d.right > 0) {
                d.drawItemOffsets(mPaint, c, r, t - d.top, r + d.right, b + d.bottom);
            }
            if (d.top > 0) {
                d.drawItemOffsets(mPaint, c, l, t - d.top, r, t);
            }
            if (d.bottom > 0) {
                d.drawItemOffsets(mPaint, c, l, b, r, b + d.bottom);
            }
        }
    }
}
