// Stand-in for SmartRefreshLayout 1.1's MaterialHeader (com.scwang.smartrefresh.header.MaterialHeader):
// a header that draws a ring in the scheme colours, growing as it is pulled and turning while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = {0xff0099cc};
    private boolean refreshing;
    private float angle;
    private int colorIndex;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            colorIndex = 0;
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor(colors[colorIndex % colors.length]);
        float pulled = getHeight() == 0 ? 0 : Math.min(1f, getTranslationY() / getHeight());
        float sweep = refreshing ? 270f : 300f * pulled;
        canvas.drawArc(oval, angle - 90f, sweep, false, paint);
        if (refreshing) {
            angle = (angle + 12f) % 360f;
            if (angle < 12f) {
                colorIndex++;
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        invalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        refreshing = newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased;
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        refreshing = false;
        angle = 0;
        invalidate();
        return 0;
    }
}
