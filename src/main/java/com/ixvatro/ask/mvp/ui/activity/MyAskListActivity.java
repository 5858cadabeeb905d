/*
 * Shows the current user's own asks as a paged list. initData reads the user's open id through
 * RouterDataManager and starts a refresh. The refresh and load-more handlers set isLoadMore before
 * requesting a page, and the single callback onGetMyAskListResult reads that flag to either
 * replace or append the adapter data. The empty view shows loading, empty or error state, and a
 * tap on it reloads the list.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.MyAskListResult;
import com.ixvatro.ask.di.component.DaggerMyAskListComponent;
import com.ixvatro.ask.mvp.contract.MyAskListContract;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter;
import com.ixvatro.ask.mvp.ui.adapter.AskListAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.router.RouterDataManager;

@Route(path = "/ask/myask")
public class MyAskListActivity extends BaseToolBarActivity<MyAskListPresenter> implements MyAskListContract.View, SimpleRecyclerListener {

    private SimpleRecyclerView mList;
    private String userId;
    private AskListAdapter myAskAdapter;
    private PDEmptyView pdEmptyView;
    /**
     * Set by refreshDataFromNet and loadMoreDataFromNet, and read in onGetMyAskListResult to
     * choose between setNewsGroups and addMoreData.
     */
    private boolean isLoadMore;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyAskListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ask_list;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mList = findViewById(R.id.list);
        myAskAdapter = new AskListAdapter(mContext, true, false);
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        // Tapping the empty view refreshes from the first page. showMessage puts it in error mode.
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.autoRefresh();
            }
        });
        myAskAdapter.setEmptyView(pdEmptyView);
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .listener(this)
                .noMoreDataText("已显示全部留言")
                .adapter(myAskAdapter)
                .mode(SimpleRecyclerMode.BOTH).build();
        mList.setConfig(config);
        mList.getRecyclerView().addItemDecoration(getDivider());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            // A non-null result is cast to String, and null becomes "". When mPresenter is null,
            // userId stays null and no refresh starts.
            Object u = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
            userId = u != null ? (String) u : "";
            mList.autoRefresh();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        pdEmptyView.setErrorMode();
    }

    @Override
    public void onGetMyAskListResult(MyAskListResult askListResult) {
        MLog.s(askListResult.toString());
        // A null data list returns before both the mode update and the ResultUtil check.
        if (askListResult.getData() == null) return;
        if (askListResult.isMore()) {
            mList.setRecyclerMode(SimpleRecyclerMode.BOTH);
            mList.setNoMoreData(false);
        } else {
            mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            mList.setNoMoreData(true);
        }
        // The mode above follows isMore even when the result is not OK, but the adapter changes
        // only when it is OK.
        if (ResultUtil.isOK(askListResult)) {
            if (isLoadMore) {
                myAskAdapter.addMoreData(askListResult.getData(), askListResult.getPage());
            } else {
                myAskAdapter.setNewsGroups(askListResult.getData(), askListResult.getPage());
            }
        }
    }

    @Override
    public void refreshDataFromNet() {
        isLoadMore = false;
        // Page "1" restarts the list, so the callback replaces the data.
        mPresenter.getMyAskList(userId, "1");
    }

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // The next-page token comes from the adapter's getMaxId.
        mPresenter.getMyAskList(userId, myAskAdapter.getMaxId());
    }

    @Override
    public void hideLoading() {
        // Ends both animations, because either kind of request can be the one finishing.
        pdEmptyView.setEmptyMode();
        mList.refreshAnimateComplete();
        mList.loadMoreAnimateComplete();
    }

    /**
     * 1-pixel-high dividers with 15 margin on each side. The last item and view type 819 get no
     * divider.
     */
    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // 最后一项及特殊类型的条目不显示分割线
                        return position == lastIndex || 819 == viewType;
                    }
                })
                .build();
        return divider;
    }
}
