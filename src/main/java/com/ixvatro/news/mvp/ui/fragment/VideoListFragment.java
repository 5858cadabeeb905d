/*
 * A video-list version of NewsListFragment that loads all of its data through
 * getVideoListDataRequest with the inherited size. The cache-only load and the network refresh
 * both start at page token "1". Loading more sends the caller's page token over the network.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.rxcache.RxCacheUtil;

@Route(path = "/news/video_list")
public class VideoListFragment extends NewsListFragment {

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null){
            mPresenter.getVideoListDataRequest(RxCacheUtil.ONLY_CACHE,"1", size);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null){
            mPresenter.getVideoListDataRequest(RxCacheUtil.ONLY_NET,"1", size);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null){
            // The page token is passed on unchanged to the presenter.
            mPresenter.getVideoListDataRequest(RxCacheUtil.ONLY_NET,pageToken, size);
        }
    }


}
