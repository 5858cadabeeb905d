/*
 * A FrameLayout that inflates a PSmartLayout holding a RecyclerView with a vertical
 * LinearLayoutManager. It turns pull-down and pull-up gestures into refreshDataFromNet and
 * loadMoreDataFromNet calls on a SimpleRecyclerListener. setConfig must run before the
 * adapter-based methods: it stores the adapter, listener and mode, prepares the no-more-data
 * footer, registers static default header and footer creators, binds the adapter and wires the
 * gesture listeners. configMode reapplies the enable flags whenever the mode changes or
 * setNoMoreData(false) is called. setNoMoreData(true) instead turns off load-more and can add the
 * footer to the adapter.
 */
package com.ixvatro.commonview.widget.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvatro.commonview.R;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import dagger.internal.Preconditions;

import java.util.List;

import timber.log.Timber;

public class SimpleRecyclerView extends FrameLayout {

    /**
     * Cast from the inflated layout, so the layout file must use PSmartLayout for this id.
     */
    private PSmartLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    private BaseQuickAdapter mRecycleAdapter;
    private SimpleRecyclerMode mRecyclerMode;//"当前刷新模式 默认支持上拉和下拉刷新"
    private SimpleRecyclerListener mSimpleRecyclerListener;
    /**
     * The footer added to the adapter when no more data remains: either the config's view or one
     * inflated in setConfig.
     */
    private View defaultNoMoreDataView;

    /**
     * Decides whether setNoMoreData(true) adds defaultNoMoreDataView; it is on by default.
     */
    private boolean isShowNoMoreView = true;

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the child views exist before any setter runs.
        init();
    }

    private void init() {
        // Inflates with this view as the attached root, so the returned view is this FrameLayout
        // and the lookups search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.comv_simple_recycler_refresh, this);
        mSmartRefreshLayout = (PSmartLayout) view.findViewById(R.id.comv_simple_recycler_refresh_smart_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.comv_simple_recycler_refresh_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSmartRefreshLayout.setEnableOverScrollDrag(false);
        mSmartRefreshLayout.setEnableHeaderTranslationContent(true);
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);
    }

    /**
     * 将当前Adapter绑定到UI上
     *
     * @param config 相关配置
     */
    public void setConfig(SimpleRecyclerConfig config) {

        // A second setConfig call overwrites the adapter, listener and mode, then binds and wires
        // everything again.
        mRecycleAdapter = config.adapter;
        mSimpleRecyclerListener = config.listener;
        mRecyclerMode = config.mode;
        mSmartRefreshLayout.setNotNestedScrollingEnable(config.isNotNestedScrollingEnable);

        // Inflated with a null parent and attachToRoot false, so the footer stays detached until
        // the adapter adds it.
        if (config.noMoreDataFooterView == null)
            defaultNoMoreDataView = LayoutInflater.from(getContext()).inflate(R.layout.no_more_data_view, null, false);
        else
            defaultNoMoreDataView = config.noMoreDataFooterView;
        // Custom text is written into the view with id footer_layout_text, so a custom footer
        // needs a TextView with that id whenever text is given.
        if (!isEmptyStr(config.noModeDataText)) {
            ((TextView) defaultNoMoreDataView.findViewById(R.id.footer_layout_text)).setText(config.noModeDataText);
        }

        configSmartRefresh();
        configAdapter();
    }

    /**
     * 设置SmartRefresh默认的header和footer
     */
    private void configSmartRefresh() {

        // 2 设置默认 header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                MaterialHeader header = new MaterialHeader(context);
                // The color comes from this view's context, while the header is built with the
                // context passed in. All three scheme colors are the same.
                int color = ContextCompat.getColor(getContext(), R.color.theme_recyclerview_loadding_Color);
                header.setColorSchemeColors(color, color, color);
                return header;
            }
        });

        // 1 footer
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
        // These are static strings on ClassicsFooter, so the labels apply to every ClassicsFooter,
        // not just this view's.
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                return footer;
            }
        });

    }

    private void configAdapter() {
        mRecycleAdapter.bindToRecyclerView(mRecyclerView);
        configMode();
        configListener();
    }

    /**
     * 配置layout刷新mode
     */
    private void configMode() {
        // Each branch sets both layout flags. The adapter's own load-more is off in every mode, so
        // paging comes only from the refresh layout's footer.
        if (SimpleRecyclerMode.DISABLED == mRecyclerMode) {
            getSmartRefreshLayout().setEnableRefresh(false);//禁止刷新和loadMore操作
            getSmartRefreshLayout().setEnableLoadMore(false);
            getAdapter().setEnableLoadMore(false);
        } else if (SimpleRecyclerMode.PULL_FROM_START == mRecyclerMode) {
            getSmartRefreshLayout().setEnableRefresh(true);//只允许刷新(隐藏上拉View)
            getSmartRefreshLayout().setEnableLoadMore(false);
            getAdapter().setEnableLoadMore(false);
        } else if (SimpleRecyclerMode.PULL_FROM_END == mRecyclerMode) {
            getSmartRefreshLayout().setEnableRefresh(false);//只允许加载更多
            getSmartRefreshLayout().setEnableLoadMore(true);
            getAdapter().setEnableLoadMore(false);
        } else {
            getSmartRefreshLayout().setEnableRefresh(true);//允许刷新和加载更多
            getSmartRefreshLayout().setEnableLoadMore(true);
            getAdapter().setEnableLoadMore(false);
        }
    }

    private void configListener() {
        // 1、添加对刷新事件的监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Timber.i("%s SimpleRecyclerView onRefresh", getContext().getClass().getSimpleName());
                // A load-more still running when a pull-down refresh starts is finished first, so
                // the two animations do not overlap.
                if (mSmartRefreshLayout.getState() == RefreshState.Loading) {
                    mSmartRefreshLayout.finishLoadMore();
                }
                refreshDataFromNet();
            }
        });

        // 2、添加对加载分页事件的监听
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Timber.i("%s SimpleRecyclerView onLoadMoreRequested22", getContext().getClass().getSimpleName());
                loadMoreDataFromNet();
            }
        });
    }

    private void refreshDataFromNet() {
        // Without a listener the gesture only logs. Nothing here finishes the refreshing or
        // loading state.
        if (mSimpleRecyclerListener != null) {
            mSimpleRecyclerListener.refreshDataFromNet();
        } else {
            Timber.e("SimpleRecyclerView listener is null !");
        }
    }

    private void loadMoreDataFromNet() {
        if (mSimpleRecyclerListener != null) {
            mSimpleRecyclerListener.loadMoreDataFromNet();
        } else {
            Timber.e("SimpleRecyclerView listener is null !");
        }
    }

    /**
     * 设置刷新模式
     *
     * @param mode 刷新模式
     */
    public void setRecyclerMode(SimpleRecyclerMode mode) {
        // Reapplies the flags at once. configMode goes through getAdapter, so this needs setConfig
        // to have run.
        this.mRecyclerMode = mode;
        configMode();
    }

    public SimpleRecyclerMode getRecyclerMode() {
        return mRecyclerMode;
    }

    // ============================================ 自刷新===================================================

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * 自动刷新
     *
     * @param delayed
     */
    public void autoRefresh(int delayed) {
        mSmartRefreshLayout.autoRefresh(delayed);
    }


    public void setNoMoreData(boolean isNoMoreData) {
        // The footer is removed first in both cases, so repeated true calls leave at most one
        // copy.
        getAdapter().removeFooterView(defaultNoMoreDataView);
        if (isNoMoreData) {//"已经没有更多数据时"
            // Only the modes that enable load-more need it turned off; DISABLED and
            // PULL_FROM_START already have it off. For example, with mode BOTH, true turns
            // load-more off and shows the footer; a later false lets configMode turn load-more
            // back on.
            if (mRecyclerMode == SimpleRecyclerMode.BOTH) {
                getSmartRefreshLayout().setEnableLoadMore(false);
            } else if (mRecyclerMode == SimpleRecyclerMode.PULL_FROM_END) {
                getSmartRefreshLayout().setEnableLoadMore(false);
            }
            if (isShowNoMoreView)//"显示没有更多数据的view"
                getAdapter().addFooterView(defaultNoMoreDataView);
        } else {//"有数据时"
            configMode();
        }
    }

    /**
     * 刷新和loadmore动画完成
     *
     * @param isRefresh
     */
    private void refreshOrLoadMoreAnimateComplete(boolean isRefresh) {
        // isRefresh is not read. Both finishers run, and each checks the layout's state, so only
        // the one matching it acts.
        refreshAnimateComplete();
        loadMoreAnimateComplete();
    }

    /**
     * 刷新动画完成
     */
    public void refreshAnimateComplete() {
        // Acts only while the layout is Refreshing; at any other time the call does nothing.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 加载更多动画完成
     */
    public void loadMoreAnimateComplete() {
        // Acts only while the layout is Loading, so it is safe to call after a refresh has already
        // cancelled the load.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    // ======================================= 返回当前View=============================================================

    /**
     * 外部获取当前Adapter
     *
     * @return 获取当前Adapter
     */
    public BaseQuickAdapter getAdapter() {
        // Throws a NullPointerException with this message until setConfig supplies an adapter.
        return Preconditions.checkNotNull(mRecycleAdapter, "SimpleRecyclerView adapter is null !");
    }

    /**
     * 获取刷新控制器
     **/
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Assigned in init during construction, so it is non-null once the view exists.
        return Preconditions.checkNotNull(mSmartRefreshLayout, "SimpleRecyclerView mSmartRefreshLayout is null !");
    }

    // =================================================Util======================================================

    private boolean isEmptyStr(String content) {
        // True for null or zero-length text.
        if (TextUtils.isEmpty(content))
            return true;
        return false;
    }

    private boolean isEmptyList(List list) {
        // Null or size 0 counts as empty.
        if (list == null || list.size() <= 0)
            return true;
        return false;
    }

    /**
     * 设置刷新回弹时长
     *
     * @param reboundDuration
     */
    public void setReboundDuration(int reboundDuration) {
        mSmartRefreshLayout.setReboundDuration(reboundDuration);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void addListener(ValueAnimator.AnimatorUpdateListener refreshAnimListener) {
        // Replaces any listener set earlier. It runs on each frame of the header's return
        // animation after a refresh finishes with the header pulled down.
        mSmartRefreshLayout.addRefreshAnimListener(refreshAnimListener);
    }

    public void setShowNoMoreView(boolean showNoMoreView) {
        // No immediate effect: a footer already shown stays until setNoMoreData is called again.
        isShowNoMoreView = showNoMoreView;
    }
}
