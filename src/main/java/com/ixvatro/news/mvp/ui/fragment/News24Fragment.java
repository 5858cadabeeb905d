/*
 * Shows a ranked news list for a category, with the header_24_news layout added above the items.
 * After the parent builds the adapter, the adapter's list helper is replaced so that every item
 * uses one news view holder in leaderboard mode, with its date and count views hidden. Data comes
 * from getNews24ListDataRequest: page "1" for cache and refresh, the page token for more, always
 * with the inherited size.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeNewsViewHolder;

/**
 * 头部是排行榜
 */
public class News24Fragment extends NewsListFragment {

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Must follow super.initView, which has to have set up adapter before the header and
        // helper are attached.
        adapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.header_24_news, null, false));

        adapter.setNewsListHelper(new BaseNewsListHelper() {

            @Override
            public BaseViewHolder createViewHolder(int type, ViewGroup parent, Context mContext) {
                return BaseTypeNewsViewHolder.newInstance(mContext, parent);
            }

            @Override
            public int type(NewsData data) {
                // Every item reports type 0, so createViewHolder always builds the same holder
                // whatever the data.
                return 0;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int type, NewsData data, Context context, boolean isOnlyWifi, boolean isNight) {
                BaseTypeNewsViewHolder newsViewHolder = (BaseTypeNewsViewHolder) holder;
                newsViewHolder.setLeaderBoard(true);
                // Leaderboard mode is set before setView runs, and the date and count views are
                // hidden after it, so any visibility setView gives them is overridden.
                newsViewHolder.setView(data, type, context);
                newsViewHolder.tvDate.setVisibility(View.GONE);
                newsViewHolder.tvnNum.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getNews24ListDataRequest(categoryId, RxCacheUtil.ONLY_CACHE, "1", size);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getNews24ListDataRequest(categoryId, RxCacheUtil.ONLY_NET, "1", size);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            mPresenter.getNews24ListDataRequest(categoryId, RxCacheUtil.ONLY_NET, pageToken, size);
        }
    }
}
