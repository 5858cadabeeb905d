package com.ixvatro.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 视频列表条目: setMask(true) 时在内容上盖一层半透明黑色（非当前播放的条目变暗）.
 */
public class MaskRelativeLayout extends RelativeLayout {
    private static final int MASK_COLOR = Color.argb(153, 0, 0, 0);
    private boolean mask;

    public MaskRelativeLayout(Context context) {
        super(context);
    }

    public MaskRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMask(boolean mask) {
        if (this.mask != mask) {
            this.mask = mask;
            invalidate();
        }
    }

    public boolean isMask() {
        return mask;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mask) {
            canvas.drawColor(MASK_COLOR);
        }
    }
}
