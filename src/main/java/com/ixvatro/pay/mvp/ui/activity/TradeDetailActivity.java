/*
 * Shows the account balance and a paged list of trade records. A pull-to-refresh asks the
 * presenter for page "1", and load-more asks for the next page recorded in mPage. Results return
 * through onGetTradeDetailResult, where isLoadMore chooses between replacing and appending rows.
 * Each non-empty response also switches load-more on or off, depending on whether it names a next
 * page.
 */
package com.ixvatro.pay.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.TradeDetailResult;
import com.ixvatro.pay.di.component.DaggerTradeDetailComponent;
import com.ixvatro.pay.mvp.contract.TradeDetailContract;
import com.ixvatro.pay.mvp.presenter.TradeDetailPresenter;
import com.ixvatro.pay.mvp.ui.adapter.TradeDetailAdapter;

/**
 * 交易详情
 */

public class TradeDetailActivity extends BaseToolBarActivity<TradeDetailPresenter> implements TradeDetailContract.View,
        SimpleRecyclerListener {

    private TextView mOverage;
    private SimpleRecyclerView simpleRecyclerView;
    private TradeDetailAdapter mAdapter;
    /**
     * Page info from the last response that contained items. It is null before that, but load-more
     * mode (BOTH) is only enabled after it has been assigned.
     */
    private Page mPage;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTradeDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mOverage = (TextView) findViewById(R.id.overage);
        simpleRecyclerView = (SimpleRecyclerView) findViewById(R.id.list);
        mAdapter = new TradeDetailAdapter(this);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .build();
        simpleRecyclerView.setConfig(config);
        simpleRecyclerView.setShowNoMoreView(false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        simpleRecyclerView.autoRefresh(200);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        // Ends both the refresh and load-more animations, whichever request was running.
        simpleRecyclerView.refreshAnimateComplete();
        simpleRecyclerView.loadMoreAnimateComplete();
    }

    @Override
    public void onGetTradeDetailResult(TradeDetailResult result, boolean isLoadMore) {
        if (ResultUtil.isOK(result)) {
            // Null data leaves the balance, list and mode untouched.
            if (result.getData() == null) {
                return;
            }
            mOverage.setText(result.getData().getBanlance());//余额
            // An empty item list returns after the balance is updated but before mPage and the
            // mode change. For example, a refresh that returns zero items keeps the old rows on
            // screen.
            if (result.getData().getTradeLogList() == null || !CheckUtils.isNoEmptyList(result.getData().getTradeLogList()
                    .getItem())) {
                return;//说明没有数据
            }

            mPage = result.getData().getTradeLogList().getPage();
            // An empty next value means the last page, so the list allows only pull-to-refresh and
            // shows no more data. Otherwise both directions are enabled.
            if (TextUtils.isEmpty(mPage.getNext())) {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
                simpleRecyclerView.setNoMoreData(true);
            } else {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                simpleRecyclerView.setNoMoreData(false);
            }

            if (isLoadMore) {
                mAdapter.addData(result.getData().getTradeLogList().getItem());
            } else {
                mAdapter.setNewData(result.getData().getTradeLogList().getItem());
            }
        }
    }


    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // A refresh always restarts from page "1" with isLoadMore false, so the result
            // replaces the adapter data.
            mPresenter.getTradeDetail("1", false);
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getTradeDetail(mPage.getNext(), true);
        }
    }
}
