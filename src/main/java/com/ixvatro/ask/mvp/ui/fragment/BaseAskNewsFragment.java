/*
 * Base for ask list screens that show a pull-to-refresh list of AskNewsData with optional paging,
 * an empty, error and loading view, and an optional header. Subclasses supply the loading through
 * getCacheData, getRefreshData and getMoreData, and the public notifyNewsData, hideLoading and
 * showMessage methods take results back into the list. refreshDataFromNet and loadMoreDataFromNet
 * set isLoadMore, which notifyNewsData reads to decide whether rows are replaced or appended. A
 * delayed finishAnim runnable stops a refresh animation that no response has ended.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.ask.mvp.ui.adapter.AskListAdapter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;

import java.util.ArrayList;

public abstract class BaseAskNewsFragment<P extends BasePresenter> extends BaseViewFragment<P> implements SimpleRecyclerListener {

    private RecyclerView mRecyclerView;
    public AskListAdapter adapter;
    private SimpleRecyclerView simpleRecyclerView;
    /**
     * Set by the two network entry points; notifyNewsData reads it to decide whether rows are
     * appended or replaced.
     */
    private boolean isLoadMore = false;
    /**
     * Kept in step by both setUserVisibleHint and onHiddenChanged, so both paging and show/hide
     * switching count; showMessage only toasts while it is true.
     */
    private boolean isFragmentVisible = false;
    private boolean isShowFooter = true;
    /**
     * Null whenever setCustomEmptyLayout returns a layout, which is why each show*View method
     * checks it.
     */
    protected PDEmptyView mPDEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.ask_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !isHidden();
    }

    @Override
    public void initView(View mRootView) {
        simpleRecyclerView = (SimpleRecyclerView) mRootView.findViewById(R.id.news_list);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(getDivider());
        adapter = new AskListAdapter(getContext());
        // A non-zero layout id from the hook replaces the built-in empty view; otherwise a
        // PDEmptyView that starts in loading mode is used.
        if (setCustomEmptyLayout()!=0) {
            adapter.setEmptyView(setCustomEmptyLayout());
        }else {
            mPDEmptyView = PDEmptyView.createView(mContext);
            mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
            mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
            mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
            mPDEmptyView.setLoadingMode();
            adapter.setEmptyView(mPDEmptyView);
        }
        if (getHeaderView() != null) {
            adapter.addHeaderView(getHeaderView());
        }

        // Starts with pull-to-refresh only; notifyNewsData turns on load-more when a response
        // reports more data.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .build();
        simpleRecyclerView.setConfig(config);
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached data is requested before the network refresh starts.
        getCacheData();
        onFragmentRefresh();
    }

    public void onFragmentRefresh() {
        mRecyclerView.smoothScrollToPosition(0);
        simpleRecyclerView.autoRefresh(300);
    }

    public void notifyNewsData(ArrayList<AskNewsData> newsList, BaseResult result) {
        // A null list returns before the mode is touched, so the paging state from the last
        // response stays.
        if (newsList == null) {
            return;
        }

        //设置是否需要加载更多
        if (result.isMore()) {
            // For example, a response with isMore true enables loading from both ends and clears
            // the no-more flag, while false goes back to refresh only and marks the end.
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(true);
        }

        // The mode is updated even for a non-OK result; only the rows depend on ResultUtil.isOK.
        if (ResultUtil.isOK(result)) {
            if (isLoadMore) {
                adapter.addMoreData(newsList, result.getPage());
            } else {
                adapter.setNewsGroups(newsList, result.getPage());
            }
        }
    }

    @Override
    public void refreshDataFromNet() {
        // Removing first keeps only one pending timeout; after 10000 ms finishAnim ends the
        // refresh animation unless hideLoading has cancelled it.
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().postDelayed(finishAnim, 10000L);
        isLoadMore = false;
        showLoadingView();
        // Without a network the request is still made, but one second later.
        if (!NetworkUtils.isNetConnected(mContext)) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRefreshData();
                }
            }, 1000);
        } else {
            getRefreshData();
        }
    }

    Runnable finishAnim = new Runnable() {
        @Override
        public void run() {
            // Guards against running before initView has found the list.
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }

        }
    };

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // The max id is taken from the rows already shown and passed to getMoreData.
        String maxId = adapter.getMaxId();
        getMoreData(maxId);
    }

    public abstract void getRefreshData();


    public abstract void getCacheData();

    public abstract void getMoreData(String maxId);


    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, LinearLayoutManager.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndexPosition) {
                        // Rows of view type 819 get no divider; every other row gets a line of
                        // height 1 with 15 on each side.
                        if (819 == viewType) {
                            return true;
                        }
                        return false;
                    }
                })
                .build();
        return divider;
    }


    public void showLoading() {
    }

    /**
     * Ends both the refresh and the load-more animations and cancels the pending timeout, so one
     * call covers either kind of request.
     */
    public void hideLoading() {
        showEmptyView();
        MainHandler.getInstance().removeCallbacks(finishAnim);
        simpleRecyclerView.refreshAnimateComplete();
        simpleRecyclerView.loadMoreAnimateComplete();
    }

    public void showMessage(String msg) {
        // With no rows, the error view and its retry button take the place of the list; with rows
        // shown, the list stays and a toast or snackbar is used, but only while the fragment is
        // visible.
        if (adapter.getData().size() <= 0) {
            showErrorView();
        } else {
            if (isFragmentVisible) {
                if (isToasStyle()) {
                    ToastUtils.showShort(mContext, getString(R.string.net_error_message));
                } else {
                    PSnackBar.make(simpleRecyclerView, getString(R.string.net_error_message), -1).show();
                }
            }
        }
    }

    public void showEmptyView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setEmptyMode(0);
       }
    }

    public void showLoadingView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setLoadingMode();
        }
    }

    public void showErrorView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            // Retry starts an automatic refresh of the list.
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    simpleRecyclerView.autoRefresh();
                }
            });
        }
    }

    public void hideErrorView() {
    }

    public void onRefreshView() {
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws all rows each time the fragment resumes.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hook: return false to show network errors as a snackbar instead of a toast.
     */
    public boolean isToasStyle() {
        return true;
    }

    public View getHeaderView() {
        return null;
    }

    protected int setCustomEmptyLayout() {
        return 0;
    }

}
