/*
 * A RecyclerView that reports touch-down and touch-up to an optional listener before normal
 * dispatch. Scrolling and the return value are left to the base class.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TikTokRecyclerView extends RecyclerView {
    private OnTouchEventRecyclerView onTouchEventRecyclerView;

    public TikTokRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TikTokRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchEventRecyclerView(OnTouchEventRecyclerView onTouchEvent) {
        this.onTouchEventRecyclerView = onTouchEvent;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The raw action is compared unmasked, so only the first pointer's ACTION_DOWN and the
        // last pointer's ACTION_UP match. Secondary-pointer and cancel events reach no callback.
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (onTouchEventRecyclerView != null) {
                    onTouchEventRecyclerView.onDispatchActionDown(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onTouchEventRecyclerView != null) {
                    onTouchEventRecyclerView.onDispatchActionUp(ev);
                }
                break;
        }
        // Every event reaches the base class, including the forwarded ones, so the listener can
        // observe touches but cannot consume them.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchEventRecyclerView {
        void onDispatchActionDown(MotionEvent ev);

        void onDispatchActionUp(MotionEvent ev);
    }
}
