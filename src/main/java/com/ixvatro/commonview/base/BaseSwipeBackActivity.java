package com.ixvatro.commonview.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.widget.swipeback.SwipeBackLayout;

/**
 * A screen the user leaves by dragging it off to the right: the window's content is put inside a
 * SwipeBackLayout once it is set.
 */
public abstract class BaseSwipeBackActivity<P extends IPresenter> extends BaseStatusBarActivity<P> {

    protected SwipeBackLayout mSwipeBackLayout;
    /**
     * The screen's top is an image drawn under the status bar; read in onCreate.
     */
    private boolean forSwipeImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.setSwipeBackListener(new SwipeBackLayout.SwipeBackListener() {
            @Override
            public void onSwipeBack() {
                swipeBack();
            }
        });
        super.onCreate(savedInstanceState);
        if (forSwipeImage) {
            // The image reaches under the status bar, so the bar is see-through over it.
            StatusBarUtil.setTransparentForImageView(this, null);
        }
    }

    /**
     * Call before super.onCreate: the screen's top is an image that reaches under the status bar.
     */
    public void setForSWipeImage(boolean forSwipeImage) {
        this.forSwipeImage = forSwipeImage;
    }

    /**
     * Drags starting on view are left to it (tabs, pagers, switches) and do not close the screen.
     */
    public void addIgnoreView(View view) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.addIgnoreView(view);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        attachSwipeBack();
    }

    /**
     * Moves the decor view's content into the swipe layout (once).
     */
    private void attachSwipeBack() {
        if (mSwipeBackLayout.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return;
        }
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        mSwipeBackLayout.addView(decorChild);
        decor.addView(mSwipeBackLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The content was dragged off the screen: the screen closes without its slide-out animation
     * (the drag was the animation).
     */
    public void swipeBack() {
        finish();
        overridePendingTransition(0, 0);
    }

    public void setSwipeEnabled(boolean enabled) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeEnabled(enabled);
        }
    }

    /**
     * true: the drag must start at the screen's left edge.
     */
    public void setSwipeFromEdge(boolean fromEdge) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setSwipeFromEdge(fromEdge);
        }
    }
}
