/*
 * Shows one list of exchange records filtered by the status string supplied to newInstance. Dagger
 * injects the presenter in setupFragmentComponent. initView then reads the status, wires a
 * SimpleRecyclerView to the adapter with this fragment as its listener, and shows an empty view in
 * loading mode. initData starts a refresh. The presenter's results come back through
 * onExchangeLogData for the first page and onExchangeLogMoreData for later pages, and hideLoading
 * stops both the refresh and load-more animations. showMessage handles failures with a toast when
 * rows exist, or with an error view offering a retry when the list is empty.
 */
package com.ixvatro.usercenter.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.di.component.DaggerExchangeItemRecordsComponent;
import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.ExchangeItemRecordsAdapter;

public class ExchangeItemRecordsFragment extends BaseToolBarFragment<ExchangeItemRecordsPresenter> implements ExchangeItemRecordsContract.View, SimpleRecyclerListener {

    /**
     * The status is kept in the arguments bundle, so it is restored when Android re-creates the
     * fragment.
     */
    public static ExchangeItemRecordsFragment newInstance(String status) {
        ExchangeItemRecordsFragment fragment = new ExchangeItemRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerExchangeItemRecordsComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }


    private SimpleRecyclerView rv_records;
    private RecyclerView mRecycler;
    private ExchangeItemRecordsAdapter mAdapter;
    private String status;
    private PDEmptyView mEmptyView;

    @Override
    public void initView(View rootView) {
        // This assumes the fragment was created through newInstance; otherwise getArguments()
        // returns null and this call throws.
        status = getArguments().getString("status");
        rv_records = rootView.findViewById(R.id.rv_records);
        // The adapter starts with no data and keeps the status it was created with.
        mAdapter = new ExchangeItemRecordsAdapter(mContext, null, status);
        // Because the fragment is the listener, refreshDataFromNet and loadMoreDataFromNet are
        // called from the recycler view. The configured text is what setNoMoreData(true) brings
        // into play.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder().mode(SimpleRecyclerMode.BOTH)
                .noMoreDataText("已显示全部内容").adapter(mAdapter).listener(this)
                .build();
        rv_records.setConfig(config);
        // The layout manager, divider and adapter are applied to the inner RecyclerView exposed by
        // the wrapper.
        mRecycler = rv_records.getRecyclerView();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.records_divider));
        mRecycler.addItemDecoration(dividerItemDecoration);
        mRecycler.setAdapter(mAdapter);
        //初始化mEmptyView
        mEmptyView = new PDEmptyView(mContext);
        // The empty view starts in loading mode. Later it switches to empty mode on an empty
        // result, or to error mode in showMessage.
        mEmptyView.setLoadingMode();
        mAdapter.setEmptyView(mEmptyView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_item_records;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first load goes through the recycler view's refresh, not straight to the presenter.
        rv_records.autoRefresh();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onExchangeLogData(ExchangeLogData data) {
        if (ResultUtil.isOK(data)) {
            // A null or empty list clears the footers and the data so the empty view shows, then
            // switches that view from loading mode to empty mode.
            if (data.getItem() == null || data.getItem().size() == 0) {
                mAdapter.removeAllFooterView();
                mAdapter.setNewData(null);
                // 设置无数据缺省页
                mEmptyView.setEmptyMode();
                mAdapter.setEmptyView(mEmptyView);
            } else {
                // Existing rows are replaced along with the page. The no-more flag is set
                // explicitly both ways here, so each fresh first page resets it.
                mAdapter.setData(data.getItem(), data.getPage());
            if (data.isMore()) {
                rv_records.setNoMoreData(false);
            } else {
                rv_records.setNoMoreData(true);
            }
            }

        }
    }

    @Override
    public void onExchangeLogMoreData(ExchangeLogData data) {
        if (ResultUtil.isOK(data)) {
            // New rows are appended. The flag is only ever set to true here; the next first-page
            // load in onExchangeLogData resets it to false.
            mAdapter.addMoreData(data.getItem(), data.getPage());
            if (!data.isMore()) {
                rv_records.setNoMoreData(true);
            }
        }
    }


    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // Both calls pass page size "20". The first argument is "1" on refresh and
            // mAdapter.getMaxId() on load more.
            mPresenter.getExchangeLog("1", "20", status);
        }
    }


    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getExchangeLog(mAdapter.getMaxId(), "20", status);
        }
    }

    @Override
    public void hideLoading() {
        // Both animations are stopped because hideLoading does not know whether a refresh or a
        // load-more was running.
        rv_records.refreshAnimateComplete();
        rv_records.loadMoreAnimateComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // When rows are already shown, they are kept and only a toast appears. An empty list
        // instead switches the empty view to error mode with a retry.
        if (mAdapter.getData().size() > 0){
            ToastUtils.showShort(mContext, "网络不佳，请稍后再试");
        }else {
            mEmptyView.setErrorMode(0);
            mEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry waits 500 ms on the main handler before starting a refresh again.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rv_records.autoRefresh();
                        }
                    }, 500);
                }
            });
        }
    }
}
