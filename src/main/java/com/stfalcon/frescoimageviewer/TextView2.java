/*
 * A TextView subclass whose three constructors pass straight to the platform ones and whose touch
 * dispatch override defers unchanged, so it behaves like a plain TextView.
 */
package com.stfalcon.frescoimageviewer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextView2 extends TextView {

    public TextView2(Context context) {
        super(context);
    }

    public TextView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No handling is added here; the superclass dispatch result is returned as is.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
