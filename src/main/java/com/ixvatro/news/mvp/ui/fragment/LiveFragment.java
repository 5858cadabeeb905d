/*
 * Shows live-stream content in a two-column grid, fetching either preview ("notice") data or the
 * live list depending on an "isNotice" argument read before the inherited view is built. Each of
 * the three inherited data hooks (cache, refresh, more) branches on that flag and calls the
 * presenter with the matching cache mode, category and paging; previews start at page "1" with
 * page size "20". The divider built in getDivider hides itself around title, notice and back-type
 * rows. A separate item decoration pads back-type cells according to which of the two grid columns
 * they sit in.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.adapter.LiveListAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveBackViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveNoticeViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveTitleViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeLiveViewHolder;

public class LiveFragment extends NewsListFragment {
    // true时请求直播预告数据，否则请求直播列表数据
    private boolean isLiveNotice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before delegating to the parent so the flag is already set for any view setup that
        // follows; with no arguments it stays false and the live-list path is used.
        if (getArguments() != null) {
            isLiveNotice = getArguments().getBoolean("isNotice", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Added alongside any decoration the parent installs, so grid padding and the divider can
        // both apply to the same list.
        simpleRecyclerView.getRecyclerView().addItemDecoration(new LiveItemDecoration());
    }

    @Override
    public NewsListAdapter getAdapter() {
        return new LiveListAdapter(mContext);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans; the span index 0 or 1 is what LiveItemDecoration uses to choose left or right
        // padding.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        return layoutManager;
    }

    @Override
    public void getCacheData() {
        // Cache-only read of the first page: notices pass explicit page "1" and size "20", while
        // the live-list call takes no paging values at all.
        if (isLiveNotice) {
            if (mPresenter != null) {
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_CACHE, categoryId, "1", "20");
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getLiveListData(RxCacheUtil.ONLY_CACHE, categoryId);
            }
        }
    }

    @Override
    public void getRefreshData() {
        // Same branching as the cache load, but the data is forced from the network.
        if (isLiveNotice) {
            if (mPresenter != null) {
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_NET, categoryId, "1", "20");
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getLiveListData(RxCacheUtil.ONLY_NET, categoryId);
            }
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        // Later live-list pages go through getLiveReviewMoreData with the page token, so the first
        // page and the following pages of the list come from different presenter methods.
        if (isLiveNotice) {
            if (mPresenter != null) {
                mPresenter.getLiveNoticeData(RxCacheUtil.ONLY_NET, categoryId, pageToken, "20");
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getLiveReviewMoreData(RxCacheUtil.ONLY_NET, categoryId, pageToken, "20");
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        YourDivider build = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // Returning true suppresses the divider: the last item never gets one, and
                        // neither does any notice, title or back-type row.
                        if (position == lastIndex || BaseTypeLiveNoticeViewHolder.LAYOUT_ID == viewType || BaseTypeLiveTitleViewHolder.LAYOUT_ID == viewType
                                || BaseTypeLiveBackViewHolder.LAYOUT_ID == viewType) {
                            return true;
                        }
                        // The bounds check keeps position + 1 valid; a live row directly followed
                        // by a title row also gets no divider, e.g. a live row at 4 and a title at
                        // 5 leaves no line under row 4.
                        if (position + 1 < adapter.getItemCount()) {
                            int nextViewType = adapter.getItemViewType(position + 1);
                            if (viewType == BaseTypeLiveViewHolder.LAYOUT_ID && nextViewType == BaseTypeLiveTitleViewHolder.LAYOUT_ID) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .build();
        return build;
    }

    /**
     * Gives back-type grid cells their outer and inner padding; every other holder keeps the
     * offsets already in outRect.
     */
    private class LiveItemDecoration extends RecyclerView.ItemDecoration {

        public LiveItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            if (viewHolder instanceof BaseTypeLiveBackViewHolder) {//网格视频
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Uses the grid span index rather than the adapter position: 0 is the left column
                // and 1 the right. A left cell gets the list's left padding outside and 2.5dp
                // toward the middle, a right cell the mirror, so two cells in one row are 5dp
                // apart.
                int position = lp.getSpanIndex();
                if (position % 2 == 0) {//在左边
                    outRect.left = (int) mContext.getResources().getDimension(R.dimen.news_list_news_padding_left);
                    outRect.right = DeviceParameter.dip2px(mContext, 2.5f);
                } else {
                    outRect.left = DeviceParameter.dip2px(mContext, 2.5f);
                    outRect.right = (int) mContext.getResources().getDimension(R.dimen.news_list_news_padding_right);
                }
                // 10dp above and below each cell, so two back-type cells stacked vertically end up
                // 20dp apart.
                outRect.top = DeviceParameter.dip2px(mContext, 10);
                outRect.bottom = outRect.top;
            }
        }
    }
}
