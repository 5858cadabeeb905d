/*
 * A news list fragment whose items are rendered by the help list helper instead of the default
 * one.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.ixvatro.news.mvp.ui.adapter.HelpListHelpser;

public class HelpFragment extends NewsListFragment {

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        adapter.setNewsListHelper(new HelpListHelpser());
    }
}
