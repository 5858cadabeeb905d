/*
 * Shows a two-column grid of short videos under a "小视频" toolbar title, fetched by the injected
 * MainVideoPresenter with an empty page token for the first page and size "20". onResult stores
 * the whole result, while onMoreResult only copies the new page marker into that stored result
 * before passing the new items on, so onResult has to run first. An event-bus subscriber takes an
 * item position and adds one to that item's like count in place.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.UniversalItemDecoration;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerMainVideoComponent;
import com.ixvatro.news.mvp.contract.MainVideoContract;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;
import com.ixvatro.news.mvp.ui.adapter.MainVideoAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;

import org.simple.eventbus.Subscriber;

/**
 * 首页短视频
 */
@Route(path = "/news/fragment")
public class MainVideoFragment extends BaseNewsFragment<MainVideoPresenter> implements MainVideoContract.View, SimpleRecyclerListener {
    /**
     * Pixel size computed from 3dp when the divider is built, then read by the decoration for each
     * item.
     */
    private int divider_4;
    private MainVideoAdapter mVideoAdapter;
    /**
     * Kept so getMainVideoResult can hand out the latest result, with its page marker updated by
     * later loads.
     */
    protected NewsResult mVideoResult;

    public static MainVideoFragment newInstance() {
        MainVideoFragment fragment = new MainVideoFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide graph and this view, then injects mPresenter;
        // until this has run, the data hooks skip their requests because they check mPresenter for
        // null.
        DaggerMainVideoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        toolBarDelegate.setTitleText("小视频");
        toolBarDelegate.setNavBackBtnVisible(false);
        RelativeLayout rlToolBar = toolBarDelegate.getToolbar();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlToolBar.getLayoutParams();
        // Top margin equals the status bar height, so the toolbar starts just below the status bar
        // area.
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rlToolBar.setLayoutParams(layoutParams);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
    }

    @Override
    public NewsListAdapter getAdapter() {
        // The adapter is also kept in a field because the decoration and commentChange read item
        // types and data from it; passing this registers the fragment as its
        // SimpleRecyclerListener.
        mVideoAdapter = new MainVideoAdapter(mContext, this);
        return mVideoAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration getDivider() {
        divider_4 = DeviceParameter.dip2px(mContext, 3);
        return new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                // Items of view type 1365 get no spacing; every other item gets a white band of
                // divider_4 on top and, when in an even position, on its right side.
                if (mVideoAdapter.getItemViewType(position) == 1365) {
                    decoration.top = 0;
                    decoration.bottom = 0;
                    decoration.left = 0;
                    decoration.right = 0;
                } else {
                    decoration.decorationColor = Color.WHITE;
                    decoration.top = divider_4;
                    // Uses adapter position parity rather than the grid span index: position 0
                    // gets a right gap, position 1 gets none.
                    if (position % 2 == 0) {//在左边
                        decoration.left = 0;
                        decoration.right = divider_4;
                    } else {
                        decoration.left = 0;
                        decoration.right = 0;
                    }
                }
                return decoration;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // An empty page token asks for the first page.
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_CACHE, "", "20");
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, "", "20");
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, pageToken, "20");
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onResult(NewsResult entity) {
        // A fresh load replaces the stored result entirely.
        mVideoResult = entity;
        notifyNewsData(entity.getData(), entity);
    }

    @Override
    public void onMoreResult(NewsResult newsEntity) {
        // Only the page marker is copied into the stored result, so getMainVideoResult reports the
        // newest page while its data list is not replaced here; the new items reach the adapter
        // through notifyNewsData.
        mVideoResult.setPage(newsEntity.getPage());
        notifyNewsData(newsEntity.getData(), newsEntity);
    }

    public NewsResult getMainVideoResult() {
        return mVideoResult;
    }


    @Subscriber(tag = "tag_tiktok_comment_change")
    public void commentChange(Object o) {
        // Only Integer payloads are handled; a position at or past the list size, e.g. 5 in a
        // five-item list, is ignored. A valid one gets its like count raised by one and only that
        // row redrawn.
        if (o instanceof Integer) {
            int pos = (int) o;
            if (mVideoAdapter.getData().size() > pos) {
                NewsData newsData = (NewsData) mVideoAdapter.getData().get(pos);
                int likes = newsData.getLikes();
                newsData.setLikes(likes + 1);
                mVideoAdapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true is what lets the @Subscriber method above receive events.
        return true;
    }

}
