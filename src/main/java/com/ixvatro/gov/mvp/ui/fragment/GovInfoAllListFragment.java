/*
 * Shows a paged list of all organizations in a SimpleRecyclerView that supports both
 * pull-to-refresh and load-more. A refresh asks the presenter for page "1", and load-more asks for
 * the page after the last one the server confirmed. onResult then replaces or appends rows
 * depending on the isMore flag set by whichever request came last. The server's current and pages
 * values decide whether load-more stays enabled, and completeAnimate ends the matching animation
 * on failure or empty data.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.result.BaseGovResult;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.data.GovInfoListData;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.GovInfoListResult;
import com.ixvatro.gov.di.component.DaggerGovInfoAllListComponent;
import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;
import com.ixvatro.gov.mvp.presenter.GovInfoAllListPresenter;
import com.ixvatro.gov.mvp.ui.adapter.GovInfoListAdapter;

import java.util.ArrayList;

public class GovInfoAllListFragment extends BaseToolBarFragment<GovInfoAllListPresenter> implements GovInfoAllListContract.View, SimpleRecyclerListener {

    public static GovInfoAllListFragment newInstance() {
        GovInfoAllListFragment fragment = new GovInfoAllListFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerGovInfoAllListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    private SimpleRecyclerView simpleRecyclerView;
    private RecyclerView mRecyclerView;
    private GovInfoListAdapter adapter;

    @Override
    public void initView(View rootView) {
        simpleRecyclerView = (SimpleRecyclerView) rootView.findViewById(R.id.act_gov_list);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        adapter = new GovInfoListAdapter(mContext);
        SimpleRecyclerConfig build = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .mode(SimpleRecyclerMode.BOTH)
                .listener(this)
                .build();
        simpleRecyclerView.setConfig(build);
        // Dividers are 1 high with a left and right margin of 15 passed to YourDivider.
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int lastIndex) {
                        // No divider is drawn under the last row, so the list ends without a
                        // trailing line.
                        return position == lastIndex;
                    }
                })
                .build();
        simpleRecyclerView.getRecyclerView().addItemDecoration(divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gov_info_all_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshDataFromNet();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws the rows on return so they show any state that changed while the fragment
            // was hidden.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Page number stored as the text the server returns; it is updated only from a successful
     * response.
     */
    private String currentPageNum = "1";
    /**
     * Tells onResult whether to replace the rows and end the refresh animation, or append them and
     * end the load-more animation.
     */
    private boolean isMore = false;

    @Override
    public void refreshDataFromNet() {
        // The page is reset before the presenter check, so it reads "1" even when no request is
        // sent.
        currentPageNum = "1";
        if (mPresenter != null) {
            isMore = false;
            // A refresh uses CACHE_NET, while load-more uses ONLY_NET, so cached data can only
            // appear for the first page.
            mPresenter.getAllGovList(RxCacheUtil.CACHE_NET, currentPageNum);
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            isMore = true;
            // The next page is one more than the last confirmed page, for example "2" leads to a
            // request for "3". A failed load-more leaves currentPageNum unchanged, so the next
            // attempt asks for the same page again.
            int pageNum = Integer.parseInt(currentPageNum);
            int nextPageNum = pageNum + 1;
            mPresenter.getAllGovList(RxCacheUtil.ONLY_NET, "" + nextPageNum);
        }
    }

    @Override
    public void onResult(BaseGovResult result) {
        if (GovResultUtils.isOk(result) && (result instanceof GovInfoListResult)) {
            GovInfoListData data = ((GovInfoListResult) result).getData();
            if (data != null) {
                // The server's page number replaces the local one, so paging follows the response
                // rather than the request.
                currentPageNum = data.getCurrent();
                // A plain string comparison; for example current "3" with pages "3" turns
                // load-more off, while "2" of "3" leaves it on.
                if (currentPageNum.equals(data.getPages())) {
                    simpleRecyclerView.setNoMoreData(true);
                } else {
                    simpleRecyclerView.setNoMoreData(false);
                }
                ArrayList<GovData> records = data.getRecords();
                if (!isMore) {
                    simpleRecyclerView.refreshAnimateComplete();
                    adapter.setNewData(records);
                } else {
                    simpleRecyclerView.loadMoreAnimateComplete();
                    adapter.addData(records);
                }
            } else {
                completeAnimate();
            }
        } else {
            completeAnimate();
        }
    }

    /**
     * Ends whichever animation the last request started, keyed by isMore.
     */
    private void completeAnimate() {
        if (!isMore) {
            simpleRecyclerView.refreshAnimateComplete();
        } else {
            simpleRecyclerView.loadMoreAnimateComplete();
        }
    }

}
