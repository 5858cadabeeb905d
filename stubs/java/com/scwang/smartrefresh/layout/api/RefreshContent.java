// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the wrapped content (the list).
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.View;

public interface RefreshContent {
    View getView();

    /** the list can still scroll towards its top (so a pull down scrolls it, not the header) */
    boolean canScrollUp();

    /** the list can still scroll towards its end */
    boolean canScrollDown();

    /**
     * A listener for the rebound after a finish that scrolls the list by what the header/footer
     * gives back, so the rows that came in stay in view; null when there is nothing to scroll.
     */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
}
