package com.ixvatro.commonview.widget.recycler;

/**
 * Told by a SimpleRecyclerView when the user pulls to refresh or reaches the end of the list.
 */
public interface SimpleRecyclerListener {
    /**
     * Load the first page again.
     */
    void refreshDataFromNet();

    /**
     * Load the next page.
     */
    void loadMoreDataFromNet();
}
