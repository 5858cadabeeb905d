/*
 * Shows the interactive ask list as a news feed by plugging an AskListHelper into the list adapter
 * inherited from BaseNewsFragment. It asks the presenter for the ask home list, first with the
 * cache-only policy and then with the network-only policy, and hands each result back to the base
 * class for display. Dagger sets the presenter in setupFragmentComponent; while mPresenter is
 * null, both load calls do nothing. getMoreData is empty, so pulling for more pages sends no
 * request, and dividers are drawn only between two consecutive ask items.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerAskListNewsComponent;
import com.ixvatro.news.mvp.contract.AskListNewsContract;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.AskListHelper;

/**
 * 互动列表
 */

@Route(path = "/news/NEWS_ASK_LIST")
public class AskListNewsFragment extends BaseNewsFragment<AskListNewsPresenter> implements AskListNewsContract.View {

    /**
     * Builds the fragment with no arguments, so BaseNewsFragment.onCreate keeps its defaults:
     * refreshHotWord and onlyLoadMore false, position 0, and pgCode and channelName empty.
     */
    public static AskListNewsFragment newInstance() {
        AskListNewsFragment fragment = new AskListNewsFragment();
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskListNewsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate tool) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run after super.initView, because the adapter is created there and
        // setNewsListHelper does nothing while the adapter is null.
        setNewsListHelper(new AskListHelper());
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // BaseNewsFragment.initData calls this before the network refresh, so a cached result
            // can fill the list first.
            mPresenter.getAskHomeList(RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            // Reached through refreshDataFromNet, which has already cleared isLoadMore, so the
            // result replaces the list.
            mPresenter.getAskHomeList(RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String lastToken) {

    }

    @Override
    public void onGetAskHomeListResult(NewsResult askHomeResult) {
        // notifyNewsData reads isMore() on the result to choose the pull mode, and returns early
        // without touching the list when getData() is null.
        notifyNewsData(askHomeResult.getData(), askHomeResult);
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView view, RecyclerView.Adapter adapter, int position, int type, int count) {
                        // Returning true hides the divider under this row. Only an ask item
                        // followed by another ask item keeps it: ask rows at positions 4 and 5
                        // return false and get a line. The last row has no following item, so it
                        // returns true.
                        if (position + 1 < adapter.getItemCount()) {
                            int type2 = adapter.getItemViewType(position + 1);
                            if (type == AskListHelper.TYPE_ASK && type2 == AskListHelper.TYPE_ASK) {
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .build();
        return divider;
    }
}
