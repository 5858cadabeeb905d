/*
 * Fetches the live list for the inherited category, first from the cache and then from the
 * network. Later pages come through the review-more call with a page token and page size "20", and
 * view setup is inherited unchanged.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.ixvatro.arms.rxcache.RxCacheUtil;

public class LiveNoticeFragment extends NewsListFragment {
    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getLiveListData(RxCacheUtil.ONLY_CACHE, categoryId);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getLiveListData(RxCacheUtil.ONLY_NET, categoryId);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            mPresenter.getLiveReviewMoreData(RxCacheUtil.ONLY_NET, categoryId, pageToken, "20");
        }
    }
}
