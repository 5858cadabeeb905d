package com.ixvatro.news.widget;

/**
 * Page events of {@link ViewPagerLayoutManager}: the first page laid out, a page left, a page settled on.
 */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
