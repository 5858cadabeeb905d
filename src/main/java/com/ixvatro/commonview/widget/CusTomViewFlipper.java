/*
 * ViewFlipper that tells an optional listener when to resume or pause, based on both its own
 * visibility and its window's focus. Being visible or focused maps to onViewResume, and anything
 * else maps to onViewOnPause. Because both sources report independently, the listener can receive
 * the same callback more than once in a row.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class CusTomViewFlipper extends ViewFlipper {

    public CusTomViewFlipper(Context context) {
        super(context);
    }

    public CusTomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnViewListener {
        void onViewResume();

        void onViewOnPause();
    }

    public OnViewListener onViewListener;

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // With no listener set, visibility and focus changes are simply ignored.
        if (onViewListener != null) {
            if (visibility == View.VISIBLE) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (onViewListener != null) {
            if (hasWindowFocus) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }
}
