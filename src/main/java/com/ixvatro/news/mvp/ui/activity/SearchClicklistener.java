package com.ixvatro.news.mvp.ui.activity;

/**
 * Clicks on a search history row: the row's delete mark, or the row itself to search its words again.
 */
public interface SearchClicklistener {
    void onClickDelete(int position);

    void onClickHistory(String keyWord);
}
