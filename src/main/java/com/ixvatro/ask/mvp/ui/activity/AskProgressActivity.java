/*
 * Shows a pull-to-refresh list of question progress records under the route "/ask/progress_list".
 * initView builds a vertical list with dividers, the adapter and an empty view that starts in
 * loading mode. initData then starts a refresh after a delay. As the list's listener, the activity
 * asks the presenter for pages of 20. A refresh starts from an empty id, and loading more
 * continues from the adapter's getNexId. The presenter answers through onGetListResult,
 * onGetMoreListResult, showMessage and hideLoading, and the empty view moves between loading,
 * empty and error modes.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskProgressResult;
import com.ixvatro.ask.di.component.DaggerAskProgressComponent;
import com.ixvatro.ask.mvp.contract.AskProgressContract;
import com.ixvatro.ask.mvp.presenter.AskProgressPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskProgressAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;

@Route(path = "/ask/progress_list")
public class AskProgressActivity extends BaseToolBarActivity<AskProgressPresenter> implements AskProgressContract.View,SimpleRecyclerListener {

    private SimpleRecyclerView mList;
    private AskProgressAdapter mAskProgressAdapter;
    private PDEmptyView mPDEmptyView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAskProgressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_ask_progress;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mList = (SimpleRecyclerView) findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.getRecyclerView().setLayoutManager(mLayoutManager);
        mList.getRecyclerView().addItemDecoration(getDivider());
        //实例化适配器
        mAskProgressAdapter = new AskProgressAdapter(mContext);
        //空状态处理
        mPDEmptyView = PDEmptyView.createView(mContext);
        // Loading mode at first, so a progress state shows instead of an empty message before the
        // first response arrives.
        mPDEmptyView.setLoadingMode();
        mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view, for example after an error, repeats the first-page
                // request.
                refreshDataFromNet();
            }
        });
        mAskProgressAdapter.setEmptyView(mPDEmptyView);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAskProgressAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .build();
        mList.setConfig(config);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first refresh waits 200 ms after the data hook runs.
        mList.autoRefresh(200);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every presenter message is treated as a network failure. The empty view switches to
        // error mode and a fixed network-error toast is shown; the message text itself is not
        // displayed.
        mPDEmptyView.setErrorMode();
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void refreshDataFromNet() {
        mPDEmptyView.setLoadingMode();
        // The request is skipped while the presenter is null, for example if injection has not
        // run.
        if (mPresenter != null) {
            // The empty id requests the first page, and "20" is the page size, passed as a string.
            mPresenter.getList("", "20");
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // Passes the adapter's getNexId value in place of the empty first-page id, so this
            // request continues the list instead of restarting it.
            mPresenter.getList(mAskProgressAdapter.getNexId(), "20");
        }
    }

    @Override
    public void onGetListResult(AskProgressResult result) {
        // Empty mode is set before the result is checked, so a failed refresh also leaves the
        // empty view in empty mode rather than loading.
        mPDEmptyView.setEmptyMode();
        if (ResultUtil.isOK(result)) {
            mList.setNoMoreData(true);
            // Replaces the current rows with the new data and page info, so a refresh never keeps
            // old rows.
            mAskProgressAdapter.setNewData(result.getData(), result.getPage());
        }
    }

    @Override
    public void onGetMoreListResult(AskProgressResult result) {
        if (ResultUtil.isOK(result)) {
            // Appends to the existing rows; a result that is not OK leaves the list unchanged.
            mAskProgressAdapter.addData(result.getData(), result.getPage());
        }
    }

    @Override
    public void hideLoading() {
        mList.refreshAnimateComplete();
    }

    public RecyclerView.ItemDecoration getDivider() {
        // Builds a divider 1 high with a margin of 15 on the left and right. The callback returns
        // false for every position, so no item is marked as having no divider.
        return new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int childCount, int layoutManagerType) {
                        return false;
                    }
                })
                .build();
    }
}
