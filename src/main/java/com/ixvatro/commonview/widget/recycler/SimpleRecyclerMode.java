package com.ixvatro.commonview.widget.recycler;

/**
 * Which of pull to refresh and load more a SimpleRecyclerView allows.
 */
public enum SimpleRecyclerMode {
    /**
     * Neither refresh nor load more.
     */
    DISABLED,
    /**
     * Pull down to refresh only.
     */
    PULL_FROM_START,
    /**
     * Pull up to load more only.
     */
    PULL_FROM_END,
    /**
     * Both.
     */
    BOTH
}
