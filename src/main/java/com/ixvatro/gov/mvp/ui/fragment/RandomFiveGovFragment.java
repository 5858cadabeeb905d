/*
 * Shows a short list of GovData fetched by GovPresenter.getFiveGov, with a footer holding a button
 * that fetches another batch and a button that subscribes to every listed id at once. onResult
 * decides from the reported total and record count which footer buttons show and fills the adapter
 * or the empty view. showLoading, hideLoading and showMessage drive the progress overlay and the
 * empty view. After a successful bulk subscription a guide is shown, and when it is dismissed any
 * OnSubscribeListener set by the host is told the subscription succeeded. noData lets the host ask
 * whether any rows are loaded.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.data.GovInfoListData;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.di.component.DaggerJinGuanHaoHomeComponent;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.gov.mvp.contract.GovContract;
import com.ixvatro.gov.mvp.presenter.GovPresenter;
import com.ixvatro.gov.mvp.ui.adapter.GovInfoListAdapter;
import com.ixvatro.gov.utils.GovGuideUtils;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class RandomFiveGovFragment extends BaseToolBarFragment<GovPresenter>
        implements GovContract.View, View.OnClickListener, SimpleRecyclerListener {

    private SimpleRecyclerView mSimpleRecyclerView;
    private RelativeLayout progressBarLayout;
    private PDEmptyView emptyView;

    private GovInfoListAdapter adapter;
    private TextView subChange;
    private TextView subAll;

    /**
     * Optional host callback; while it is null, notifySubscribeSuccess does nothing.
     */
    private OnSubscribeListener subscribeListener;

    private static String FIRST_GUIDE_SUB = "first_guide_sub";

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects GovPresenter, with this fragment as the GovContract.View that receives onResult.
        DaggerJinGuanHaoHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        // Title and back button are set only when a toolbar delegate is supplied.
        if (toolBarDelegate != null) {
            toolBarDelegate.setTitleText("龙头号");
            toolBarDelegate.setNavBackBtnVisible(false);
        }
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_five_gov;
    }

    @Override
    public void initView(View view) {

        mSimpleRecyclerView = view.findViewById(R.id.fg_five_gov_list);
        progressBarLayout = view.findViewById(R.id.fg_five_gov_progressbar_layout);
        emptyView = view.findViewById(R.id.fg_five_gov_empty_view);
        // The footer layout is inflated without a parent, and both of its buttons stay hidden
        // until onResult decides whether they apply.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.view_foote_five_gov, null, false);
        subChange = headView.findViewById(R.id.fg_five_gov_change);
        subAll = headView.findViewById(R.id.fg_five_gov_sub_all);
        subChange.setVisibility(View.GONE);
        subAll.setVisibility(View.GONE);

        adapter = new GovInfoListAdapter(mContext);
        adapter.setFragment(this);
        // The anonymous listener and this fragment both send a refresh to refreshDataFromNet, so a
        // pull gives the same request either way.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(new SimpleRecyclerListener() {
                    @Override
                    public void refreshDataFromNet() {
                        RandomFiveGovFragment.this.refreshDataFromNet();
                    }

                    @Override
                    public void loadMoreDataFromNet() {

                    }
                })
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .listener(this)
                .build();
        mSimpleRecyclerView.setConfig(config);
        // One-unit divider with 15 margins on both sides, skipped at the adapter's last index so
        // no line is drawn under the final item.
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int itemViewType, int adapterLastIndex) {
                        if (position == adapterLastIndex) {
                            return true;
                        }
                        return false;
                    }
                })
                .setMarginLeftRight(15)
                .build();
        RecyclerView recyclerView = mSimpleRecyclerView.getRecyclerView();
        recyclerView.addItemDecoration(divider);

        // The footer is added after the adapter is attached, so it is the adapter's last item
        // after the data rows.
        adapter.addFooterView(headView);
        subChange.setOnClickListener(this);
        subAll.setOnClickListener(this);
        // Retry from the empty view calls the presenter directly, without a pull animation.
        emptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshDataFromNet();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Ends the refresh animation before any check, so every outcome, including a non-OK result
     * that returns early, stops it; a non-OK result leaves the empty view and rows untouched.
     */
    @Override
    public void onResult(BaseGovResult result) {
        mSimpleRecyclerView.refreshAnimateComplete();
        if (!GovResultUtils.isOk(result)) {
            return;
        }
        if (result instanceof GovInfoListResult) {
            GovInfoListData data = (GovInfoListData) result.getData();
            if (null != data) {
                // An unparseable or missing total leaves 0 and hides the change button; for
                // example "12" shows it, while "10" hides it because the test is strictly greater
                // than 10.
                int total = 0;
                try {
                    total = Integer.parseInt(data.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (total > 10) {
                    subChange.setVisibility(View.VISIBLE);
                } else {
                    subChange.setVisibility(View.GONE);
                }
                ArrayList<GovData> list = data.getRecords();
                // Subscribe-all needs at least two records: one record hides it, two or more show
                // it.
                if (null != list && list.size() > 1) {
                    subAll.setVisibility(View.VISIBLE);
                } else {
                    subAll.setVisibility(View.GONE);
                }
                // An empty record list switches to the empty state but leaves any earlier rows in
                // the adapter.
                if (CheckUtils.isNoEmptyList(list)) {
                    adapter.setNewData(list);
                } else {
                    emptyView.setEmptyMode();
                }
            } else {
                emptyView.setEmptyMode();
            }
        } else {
            // A successful result of another type is treated as an error.
            emptyView.setErrorMode();
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Also ends the pull animation, since an error may arrive instead of onResult.
        mSimpleRecyclerView.refreshAnimateComplete();
        emptyView.setErrorMode();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.fg_five_gov_change == id) {
            refreshDataFromNet();
        } else if (R.id.fg_five_gov_sub_all == id) {
            // Joins the row ids with commas and no trailing separator, for example ids a, b and c
            // become "a,b,c".
            StringBuilder sb = new StringBuilder();
            List<GovData> list = adapter.getData();
            if (CheckUtils.isNoEmptyList(list)) {
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).getId());
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
            }

            // The button is disabled when the request starts and re-enabled on both success and
            // failure, so a second tap cannot start a parallel request.
            GovSubUtils.subOrNot(mContext, sb.toString(), new GovSubUtils.SubStartCallBack() {
                @Override
                public void onStart() {
                    subAll.setEnabled(false);
                }
            }, new RouterDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    subAll.setEnabled(true);
                    // The host is notified only after the guide is dismissed, whatever isAttention
                    // is, and the rows are redrawn right after the guide is requested.
                    GovGuideUtils.showFragmentGuide(RandomFiveGovFragment.this, new GovGuideUtils.OnGuideListener() {
                        @Override
                        public void onGuideDismiss(boolean isAttention) {
                            notifySubscribeSuccess();
                        }
                    });
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(String errorMessage) {
                    subAll.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void refreshDataFromNet() {
        // Skipped silently if injection has not yet supplied a presenter.
        if (mPresenter != null) {
            mPresenter.getFiveGov();
        }
    }

    @Override
    public void loadMoreDataFromNet() {

    }

    public interface OnSubscribeListener {
        /**
         * Only true is ever sent by this fragment.
         */
        void onSubscribe(boolean isSubscribe);
    }

    public void setOnSubscribeListener(OnSubscribeListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void notifySubscribeSuccess() {
        if (null != subscribeListener) {
            subscribeListener.onSubscribe(true);
        }
    }

    @Override
    public void showLoading() {
        // Releases the empty view and shows the progress overlay; the visibility check avoids
        // setting it again when it is already shown.
        emptyView.release();
        if (progressBarLayout.getVisibility() !=
                View.VISIBLE) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull animation, releases the empty view and hides the overlay, so neither
        // spinner is left on screen.
        mSimpleRecyclerView.refreshAnimateComplete();
        emptyView.release();
        if (View.GONE !=
                progressBarLayout.getVisibility()) {
            progressBarLayout.setVisibility(
                    View.GONE);
        }
    }


    /**
     * True before initView has created the adapter, and when the adapter has no rows.
     */
    public boolean noData() {
        if (null == adapter) {
            return true;
        }
        if (CheckUtils.isEmptyList(adapter.getData())) {
            return true;
        }
        return false;

    }

}
