// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): the states of the refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, true),
    ReleaseToRefresh(true, false, true),
    RefreshReleased(true, false, false),
    Refreshing(true, false, false),
    RefreshFinish(true, false, false),
    PullUpToLoad(false, true, true),
    ReleaseToLoad(false, true, true),
    LoadReleased(false, true, false),
    Loading(false, true, false),
    LoadFinish(false, true, false);

    /** the state belongs to the header (pull down / refresh) */
    public final boolean isHeader;
    /** the state belongs to the footer (pull up / load more) */
    public final boolean isFooter;
    /** a finger is pulling the header or footer */
    public final boolean isDragging;

    RefreshState(boolean header, boolean footer, boolean dragging) {
        this.isHeader = header;
        this.isFooter = footer;
        this.isDragging = dragging;
    }
}
