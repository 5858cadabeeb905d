/*
 * Shows the list of items of one type, optionally filtered by a horizontal area list, and reloads
 * it through the presenter. initData reads the type and showArea arguments and calls
 * refreshDataFromNet, which asks for the area list first when areas are wanted and not yet shown.
 * onGetAreaList then prepends a leading entry and requests the items for areaId. Tapping an area
 * stores its value in areaId and reloads, and onGetListResult applies only the replies whose area
 * matches the current areaId. hideLoading ends each load, and an event-bus message can trigger a
 * reload or a rebind of the rows.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.OrgInfoListResult;
import com.ixvatro.gov.di.component.DaggerGovInfoListComponent;
import com.ixvatro.gov.mvp.contract.GovInfoListContract;
import com.ixvatro.gov.mvp.presenter.GovInfoListPresenter;
import com.ixvatro.gov.mvp.ui.adapter.GovInfoListAdapter;
import com.ixvatro.gov.mvp.ui.adapter.LocalParentAdapter;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

@Route(path = "/gov/GOV_INFO_LIST_FRAGMENT")
public class GovInfoListFragment extends BaseToolBarFragment<GovInfoListPresenter> implements GovInfoListContract.View, SimpleRecyclerListener {

    private SimpleRecyclerView simpleRecyclerView;
    private GovInfoListAdapter adapter;
    private ProgressBar mProgressBar;
    private View mVLine;
    private boolean showArea;
    /**
     * Item category passed to every presenter request; the value "my" makes event-bus messages
     * trigger a full reload instead of a rebind.
     */
    String type;
    private PDEmptyView pdEmptyView;
    private SimpleRecyclerView mLocalList;
    private LocalParentAdapter mLocalAdapter;
    /**
     * Selected area value, starting at "-1"; it is sent with every list request and compared
     * against the area of each list reply.
     */
    private String areaId = "-1";
    /**
     * Read from an "onlyLoadMore" argument that newInstance never sets, so it stays false unless
     * another caller puts it; true turns off pull-to-refresh.
     */
    private boolean onlyLoadMore = false;

    /**
     * Packs type and showArea into the argument bundle, which initData reads back; because they
     * live in the arguments they are still there when the fragment is recreated.
     */
    public static GovInfoListFragment newInstance(String type, boolean showArea) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("showArea", showArea);
        GovInfoListFragment fragment = new GovInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovInfoListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate mToolBarDelegate) {

    }

    @Override
    public void initView(View rootView) {
        onlyLoadMore = getArguments().getBoolean("onlyLoadMore", false);
        simpleRecyclerView = rootView.findViewById(R.id.act_gov_list);
        mLocalList = rootView.findViewById(R.id.act_area_list);
        mProgressBar = rootView.findViewById(R.id.progressbar);
        mVLine = rootView.findViewById(R.id.vLine);
        adapter = new GovInfoListAdapter(mContext);
        pdEmptyView = new PDEmptyView(mContext);
        // Starts in loading mode so the first empty adapter shows progress rather than an empty
        // state; hideLoading later switches it to empty mode, and its retry tap reloads.
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });
        adapter.setEmptyView(pdEmptyView);
        adapter.setHeaderFooterEmpty(false, false);
        SimpleRecyclerConfig build = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .mode(onlyLoadMore ? SimpleRecyclerMode.DISABLED : SimpleRecyclerMode.PULL_FROM_START)
                .listener(this)
                .build();
        simpleRecyclerView.setConfig(build);
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // Skips the divider after the last row, so a list of 3 rows draws 2
                        // dividers.
                        return position == lastIndex;
                    }
                })
                .build();
        simpleRecyclerView.getRecyclerView().addItemDecoration(divider);

        mLocalAdapter = new LocalParentAdapter(mContext);
        SimpleRecyclerConfig parConfig = new SimpleRecyclerConfig.Builder()
                .adapter(mLocalAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();

        mLocalList.setConfig(parConfig);
        mLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is highlighted before the duplicate check, and tapping the
                // area that is already selected returns without a request; the progress bar shown
                // here is hidden by hideLoading.
                mLocalAdapter.setCurentPos(position);
                String tmpId = ((GovData) mLocalAdapter.getItem(position)).getValue();
                if (tmpId.equals(areaId)) {
                    return;
                }
                areaId = tmpId;
                mProgressBar.setVisibility(View.VISIBLE);
                refreshDataFromNet();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_info_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getArguments().getString("type");
        showArea = getArguments().getBoolean("showArea", false);
        refreshDataFromNet();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void refreshDataFromNet() {
        // The visibility of mLocalList marks whether areas have been loaded. While it is not
        // VISIBLE and showArea is true, a refresh fetches the areas, which then fetch the items;
        // otherwise it fetches the items directly. If the area list was hidden because only the
        // leading entry came back, each refresh fetches the areas again.
        if (showArea && mLocalList.getVisibility() != View.VISIBLE) {
            if (mPresenter != null) {
                mPresenter.getAreaList(type);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getList(type, areaId);
            }
        }
    }

    @Override
    public void loadMoreDataFromNet() {

    }

    @Override
    public void onGetListResult(OrgInfoListResult result, String areaId) {
        // Discards stale replies: if the user switches from area A to area B while A's request is
        // pending, A's reply carries areaId A and is dropped because this.areaId is now B.
        if (ResultUtil.isOK(result) && this.areaId.equals(areaId)) {
            // The whole list arrives in one reply, so paging is marked finished at once, in line
            // with the empty loadMoreDataFromNet.
            simpleRecyclerView.setNoMoreData(true);
            adapter.setNewData(result.getData());
            simpleRecyclerView.getRecyclerView().scrollToPosition(0);
            // When the area adapter holds only the leading entry, the area strip and its line are
            // shown only if items came back.
            if (mLocalAdapter.getData().size() == 1) {
                if (adapter.getData().size() > 0) {
                    mLocalList.setVisibility(View.VISIBLE);
                    mVLine.setVisibility(View.VISIBLE);
                } else {
                    mLocalList.setVisibility(View.GONE);
                    mVLine.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onGetAreaList(OrgInfoListResult result) {
        if (ResultUtil.isOK(result)) {
            // The leading entry gets only a label and no value, and it sits at index 0 ahead of
            // the server areas.
            GovData govData = new GovData();
            govData.setLabel("全部");
            // A null list is replaced by an empty one so the leading entry can still be inserted.
            if (result.getData() == null) {
                ArrayList<GovData> govDatas = new ArrayList<>();
                result.setData(govDatas);
            }
            result.getData().add(0, govData);
            mLocalAdapter.setNewData(result.getData());
            // More than one entry means there is at least one real area besides the leading one;
            // for example, 1 server area gives size 2 and the strip is shown.
            if (mLocalAdapter.getData().size() > 1) {
                mLocalList.setVisibility(View.VISIBLE);
                mVLine.setVisibility(View.VISIBLE);
            } else {
                mLocalList.setVisibility(View.GONE);
                mVLine.setVisibility(View.GONE);
            }
            // Items are requested only after the areas are in place, using the areaId currently in
            // effect.
            if (mPresenter != null) {
                mPresenter.getList(type, areaId);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Switching from loading to empty mode here makes an empty reply show the empty state
        // instead of a spinner.
        pdEmptyView.setEmptyMode();
        simpleRecyclerView.refreshAnimateComplete();
        // The progress bar stays visible for another 500 ms after loading ends.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "jinguanhao_adapternotify")
    public void refreshList(Object o) {
        if ("my".equals(type)) {
            refreshDataFromNet();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
