package com.ixvatro.commonview.widget.swipeback;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's content and lets the user drag it off to the right to leave the screen (from
 * anywhere, or only from the left edge). Two fingers pinching out or in tell the finger listener
 * to enlarge or reduce (the article's font size).
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeBackListener {
        /**
         * The content was dragged far enough and has left the screen.
         */
        void onSwipeBack();
    }

    public interface MultFingerTouchListener {
        void enlarge();

        void reduce();
    }

    /**
     * Share of the width the content must be dragged past (or flung) to leave.
     */
    private static final float FINISH_RATIO = 0.3f;

    private final ViewDragHelper mDragHelper;
    private View mContent;
    private boolean mSwipeEnabled = true;
    private boolean mFromEdge;
    private boolean mFinishing;
    private SwipeBackListener mSwipeBackListener;
    private MultFingerTouchListener mFingerListener;
    private float mStartSpan = -1;
    private final List<View> mIgnoreViews = new ArrayList<>();
    private final Rect mRect = new Rect();
    private final float mPinchSlop;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mPinchSlop = 40 * getResources().getDisplayMetrics().density;
        mDragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                if (!mSwipeEnabled || child != getContent()) {
                    return false;
                }
                return !mFromEdge || mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return mSwipeEnabled ? getWidth() : 0;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean leave = releasedChild.getLeft() > getWidth() * FINISH_RATIO
                        || xvel > mDragHelper.getMinVelocity() * 8;
                mFinishing = leave;
                mDragHelper.settleCapturedViewAt(leave ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && mFinishing) {
                    mFinishing = false;
                    if (mSwipeBackListener != null) {
                        mSwipeBackListener.onSwipeBack();
                    }
                }
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    private View getContent() {
        if (mContent == null && getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        return mContent;
    }

    public void setSwipeBackListener(SwipeBackListener listener) {
        mSwipeBackListener = listener;
    }

    public void setFingerListener(MultFingerTouchListener listener) {
        mFingerListener = listener;
    }

    /**
     * Drags that start on view (a tab strip, a pager, a switch) stay with it and never move the
     * screen.
     */
    public void addIgnoreView(View view) {
        if (view != null && !mIgnoreViews.contains(view)) {
            mIgnoreViews.add(view);
        }
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        for (View v : mIgnoreViews) {
            if (v.isShown() && v.getGlobalVisibleRect(mRect) && mRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    /**
     * true: a drag must start at the left edge (for pages that scroll sideways themselves).
     */
    public void setSwipeFromEdge(boolean fromEdge) {
        mFromEdge = fromEdge;
    }

    private static float span(MotionEvent ev) {
        float dx = ev.getX(0) - ev.getX(1);
        float dy = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Watches two-finger pinches without taking the touches from the content.
     */
    private void trackPinch(MotionEvent ev) {
        if (mFingerListener == null) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    mStartSpan = span(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerCount() == 2 && mStartSpan >= 0) {
                    float diff = span(ev) - mStartSpan;
                    if (diff > mPinchSlop) {
                        mFingerListener.enlarge();
                    } else if (diff < -mPinchSlop) {
                        mFingerListener.reduce();
                    }
                }
                mStartSpan = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mStartSpan = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackPinch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled || ev.getPointerCount() > 1
                || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnIgnoredView(ev))) {
            mDragHelper.cancel();
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnabled) {
            return super.onTouchEvent(ev);
        }
        try {
            mDragHelper.processTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
