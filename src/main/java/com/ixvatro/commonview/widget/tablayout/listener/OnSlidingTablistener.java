package com.ixvatro.commonview.widget.tablayout.listener;

import android.view.View;
import android.widget.TextView;

/**
 * Lets a screen style the tabs of a SlidingTabLayout as they are made and as the selection moves.
 */
public interface OnSlidingTablistener {
    void onTabSelect(int position, View tab);

    void onTabUnSelect(int position, View tab);

    /**
     * Called once for every tab right after it is added to the strip (its layout params are set).
     */
    void onTabCreate(int position, View tab, TextView titleTv);
}
