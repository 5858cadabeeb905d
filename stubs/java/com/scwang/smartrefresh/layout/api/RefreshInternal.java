// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): what the layout asks of a header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    /** the layout moved to another state */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** the work ended; returns how long (ms) the finished look stays before the rebound */
    int onFinish(RefreshLayout layout, boolean success);
}
