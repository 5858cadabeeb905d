package com.ixvatro.commonview.widget.tablayout.listener;

import android.view.View;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * The tab already selected was touched again.
     */
    void onTabReselect(int position, View tabView);
}
