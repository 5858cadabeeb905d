/*
 * Shows the user's points details as a paged list with both pull-to-refresh and load-more.
 * initView puts up the loading overlay and wires the SimpleRecyclerView to the adapter, with this
 * activity as its listener. initData asks for the first page. The presenter answers through
 * onIntegralDetailsData, which replaces the list, or onIntegralDetailsMoreData, which appends to
 * it. Each request asks for 20 rows, using the adapter's max id as the cursor. hideLoading ends
 * both the overlay and the list animations. showMessage picks a toast or a retry error view
 * depending on whether rows are already shown.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralDetailsComponent;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralDetailsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.IntegralDetailsAdapter;

@Route(path = "/usercenter/IntegralDetails")
public class IntegralDetailsActivity extends BaseToolBarActivity<IntegralDetailsPresenter> implements IntegralDetailsContract.View,
    SimpleRecyclerListener {
    private SimpleRecyclerView rv_detials;
    private RecyclerView mRecycler;
    private IntegralDetailsAdapter mAdapter;
    private PDEmptyView mPdEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIntegralDetailsComponent //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_details;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mPdEmptyView = findViewById(R.id.empty);
        // mPdEmptyView must be looked up before this call, because showLoading uses it, while the
        // list views are not needed yet.
        showLoading();

        rv_detials = findViewById(R.id.rv_detials);
        mRecycler = rv_detials.getRecyclerView();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IntegralDetailsAdapter(this, null);
        // BOTH enables pull-to-refresh and load-more. The text is shown once setNoMoreData(true)
        // marks the end of the list.
        SimpleRecyclerConfig build = new SimpleRecyclerConfig.Builder()
            .mode(SimpleRecyclerMode.BOTH)
            .noMoreDataText("已显示全部内容")
            .adapter(mAdapter)
            .listener(this)
            .build();
        rv_detials.setConfig(build);
        // The adapter goes both into the config and directly onto the inner RecyclerView.
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshDataFromNet();
    }


    @Override
    public void onIntegralDetailsData(IntegralDetailsData data) {
        if (ResultUtil.isOK(data)) {
            // On a refresh, the page replaces whatever the adapter held before.
            mAdapter.setData(data.getItem(), data.getPage());
            // Explicitly setting false re-enables load-more after an earlier load had reached the
            // end.
            if (data.isMore()) {
                rv_detials.setNoMoreData(false);
            } else {
                rv_detials.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onIntegralDetailsMoreData(IntegralDetailsData data) {
        if (ResultUtil.isOK(data)) {
            mAdapter.addMoreData(data.getItem(), data.getPage());
            // Only marks the end here. The flag is reset to false again by the next successful
            // refresh.
            if (!data.isMore()) {
                rv_detials.setNoMoreData(true);
            }
        }
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // An empty cursor requests the first page of 20 rows.
            mPresenter.getIntegralDetailsData("", "20");
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // The largest id already held serves as the cursor, so the next 20 rows follow the
            // last loaded one.
            mPresenter.getIntegralDetailsData(mAdapter.getMaxId(), "20");
        }
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mPdEmptyView.release();
        // Both animations are stopped because a response may come from either a refresh or a
        // load-more.
        rv_detials.refreshAnimateComplete();
        rv_detials.loadMoreAnimateComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // If rows are already showing, a failure only toasts so the list stays visible. With an
        // empty list, the error view with a retry button replaces it.
        if (mAdapter.getData().size() > 0) {
            ToastUtils.showShort(this, "网络不佳，请稍后再试");
        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The overlay appears at once, and the reload starts 500 ms later.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshDataFromNet();
                        }
                    },500);
                }
            });
        }
    }

}
