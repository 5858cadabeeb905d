/*
 * Lists the user's own help requests: refresh loads page "1" and load-more passes the page token,
 * both with size "20", and nothing is read from the cache.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的求助
 */
@Route(path = "/news/myHelp")
public class MyHelpFragment extends HelpFragment {

    @Override
    public void getCacheData() {

    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getMyHelp("1", "20");
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            mPresenter.getMyHelp(pageToken, "20");
        }
    }
}
