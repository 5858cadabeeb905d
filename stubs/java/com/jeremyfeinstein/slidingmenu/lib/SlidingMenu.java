// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib.SlidingMenu): a menu behind the activity's
// content; the content slides aside (by the behind width) to show it, by showMenu() or by a drag from the
// content's edge (TOUCHMODE_MARGIN) or anywhere (TOUCHMODE_FULLSCREEN); a tap on the slid content or
// showContent() slides it back. The menu fades in by the fade degree as it opens.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private final int margin;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int behindWidth = -1;
    private float fadeDegree;
    private boolean menuShowing;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (48 * getResources().getDisplayMetrics().density);
        behind.setVisibility(INVISIBLE);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /** the shadow drawn at the content's edge is not drawn here */
    public void setShadowWidthRes(int resId) {
    }

    /** how much of the content stays in view when the menu shows */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behindWidth = -1;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** moves the activity's content into this layout and puts this layout in its place */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        slideTo(openOffset());
        menuShowing = true;
    }

    public void showContent() {
        slideTo(0);
        menuShowing = false;
    }

    private int width() {
        return behindWidth > 0 ? behindWidth : Math.max(0, getWidth() - behindOffset);
    }

    /** the content's translation when the menu is open */
    private float openOffset() {
        return mode == RIGHT ? -width() : width();
    }

    private void slideTo(float target) {
        behind.setVisibility(VISIBLE);
        above.animate().translationX(target).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                behind.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
            }
        }).setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                applyFade();
            }
        }).start();
    }

    private void applyFade() {
        float open = width() == 0 ? 0 : Math.abs(above.getTranslationX()) / width();
        behind.setAlpha(1f - fadeDegree * (1f - open));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the menu takes the behind width at its side
        int w = width();
        for (int i = 0; i < behind.getChildCount(); i++) {
            View child = behind.getChildAt(i);
            int l = mode == RIGHT ? behind.getWidth() - w : 0;
            child.layout(l, 0, l + w, behind.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = above.getTranslationX();
                dragging = false;
                return menuShowing && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (canStartDrag(ev)) {
                    dragging = true;
                    behind.setVisibility(VISIBLE);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean onContent(float x) {
        float t = above.getTranslationX();
        return t > 0 ? x >= t : x <= getWidth() + t;
    }

    private boolean canStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(ev.getY() - downY)) {
            return false;
        }
        if (menuShowing) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        boolean opening = mode == RIGHT ? dx < 0 : dx > 0;
        boolean atEdge = mode == RIGHT ? downX >= getWidth() - margin : downX <= margin;
        return opening && (touchModeAbove == TOUCHMODE_FULLSCREEN || atEdge);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev)) {
                    dragging = true;
                    behind.setVisibility(VISIBLE);
                }
                if (dragging) {
                    float t = startOffset + ev.getX() - downX;
                    float open = openOffset();
                    t = open > 0 ? Math.max(0, Math.min(open, t)) : Math.min(0, Math.max(open, t));
                    above.setTranslationX(t);
                    applyFade();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(above.getTranslationX()) > width() / 2f) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (menuShowing) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }
}
