// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a pull-up (load more) footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** shows or hides the "no more data" look; returns whether the footer handles it */
    boolean setNoMoreData(boolean noMoreData);
}
