/*
 * Shows a pull-to-refresh list of GovData rows loaded in one request by MyGovSubPresenter, with a
 * "type" string from the fragment arguments handed to MyGovAdapter. Dagger injects the presenter
 * in setupFragmentComponent, initView builds the adapter, empty view and list config, and initData
 * starts a list refresh that reaches refreshDataFromNet through the listener set in the config.
 * The presenter answers through onGetMyGovResult, hideLoading and showMessage, which fill the
 * adapter and switch the empty view between empty and error modes. Tapping a row opens the
 * "/gov/list" route with that row's id.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.MyGovResult;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.di.component.DaggerMyGovSubComponent;
import com.ixvatro.gov.mvp.contract.MyGovSubContract;
import com.ixvatro.gov.mvp.presenter.MyGovSubPresenter;
import com.ixvatro.gov.mvp.ui.adapter.MyGovAdapter;
import com.ixvatro.router.RouterHelper;

public class MyGovSubFragment extends BaseToolBarFragment<MyGovSubPresenter>
        implements MyGovSubContract.View, SimpleRecyclerListener {


    /**
     * Refreshable list found in initView; its refresh calls back into refreshDataFromNet, and
     * hideLoading ends its refresh animation.
     */
    private SimpleRecyclerView mList;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide dependencies with this fragment as the contract
        // View, then injects mPresenter; refreshDataFromNet does nothing until this has run.
        DaggerMyGovSubComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(View view) {
        mList = view.findViewById(R.id.list);
        // Reads the type stored by newInstance, falling back to "1" when the key is absent; the
        // adapter receives the same value.
        type = getArguments().getString("type", "1");
        mAdapter = new MyGovAdapter(mContext);
        mAdapter.setType(type);


        // The empty view starts in loading mode so the list shows progress until the first answer;
        // its retry button goes through mList.autoRefresh so the pull animation runs and the
        // listener path is reused.
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mList.autoRefresh();
            }
        });
        mAdapter.setEmptyView(pdEmptyView);

        // Pull from the start only, with this fragment as listener; the no-more-data text appears
        // once onGetMyGovResult calls setNoMoreData(true).
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .adapter(mAdapter)
                .listener(this)
                .noMoreDataText("已显示全部内容")
                .build();
        mList.setConfig(config);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped position on the adapter before navigating; the adapter also
                // receives this fragment's onResume.
                mAdapter.setClickIndex(position);
                // BaseQuickAdapter returns its data untyped here, so the row is cast back to
                // GovData to read its id.
                GovData mData = (GovData) mAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", mData.getId());
                RouterHelper.open(mContext, "/gov/list", bundle);
            }
        });
        // Adds 15dp of top padding converted to pixels; turning off clipToPadding lets rows scroll
        // up through that gap instead of being cut at its edge.
        mList.getRecyclerView().setClipToPadding(false);
        mList.getRecyclerView().setPadding(0, DeviceParameter.dip2px(mContext, 15), 0, 0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_org;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mList.autoRefresh();
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Any message from the presenter is shown as the error state; the message text itself is not
     * displayed, and the error view's retry restarts the refresh.
     */
    @Override
    public void showMessage(@NonNull String message) {
        pdEmptyView.setErrorMode();

    }


    private MyGovAdapter mAdapter;

    /**
     * Forwards onResume to the adapter; the null check covers a resume before initView has created
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    public String type;

    /**
     * Stores type under the "type" key that initView reads back.
     */
    public static MyGovSubFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyGovSubFragment fragment = new MyGovSubFragment();
        fragment.setArguments(args);
        return fragment;

    }

    private PDEmptyView pdEmptyView;

    /**
     * Only an OK result replaces the rows; the whole list comes in one response, so paging is
     * closed at once, and a failed result leaves the current rows as they are.
     */
    @Override
    public void onGetMyGovResult(MyGovResult myGovResult) {
        if (ResultUtil.isOK(myGovResult)) {
            mAdapter.setNewData(myGovResult.getData());
            mList.setNoMoreData(true);
        }
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getMyGov();
        }
    }

    /**
     * Left empty because every result is a single page and the list is marked as having no more
     * data.
     */
    @Override
    public void loadMoreDataFromNet() {

    }

    /**
     * Switches the adapter's empty view from loading to empty mode, so an empty result shows the
     * empty state, and stops the pull animation.
     */
    @Override
    public void hideLoading() {
        pdEmptyView.setEmptyMode();
        mList.refreshAnimateComplete();
    }
}
