/*
 * Shows one news category as a vertical stack of cards and keeps track of the card the user is on.
 * initData reads the arguments set by newInstance and asks the presenter for page "1". The
 * presenter answers through returnNewsListData, which replaces or appends the adapter's data. When
 * the stack reaches its last card, onItemChanged asks for the next page. The isLoading and
 * canLoadMore flags stop a request from starting while one is pending or when no page is left.
 * Each card change saves the read position through FlyReadManager and posts the card on the event
 * bus.
 */
package com.ixvatro.fly.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.littlemango.stacklayoutmanager.DefaultAnimation;
import com.littlemango.stacklayoutmanager.StackLayoutManager;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.ScrollUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.fly.R;
import com.ixvatro.fly.di.component.DaggerFlyListComponent;
import com.ixvatro.fly.manager.FlyReadManager;
import com.ixvatro.fly.mvp.contract.FlyListContract;
import com.ixvatro.fly.mvp.presenter.FlyListPresenter;
import com.ixvatro.fly.mvp.ui.adapter.FlyListAdapter;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class FlyListFragment extends BaseToolBarFragment<FlyListPresenter> implements FlyListContract.View, FlyListAdapter.RequestLoadMoreListener {

    /**
     * Category this page loads, read from the arguments in initData and sent with every request
     * and read-save.
     */
    private String categoryId;

    private RecyclerView mList;

    private StackLayoutManager stackLayoutManager;
    private FlyListAdapter flyListAdapter;

    /**
     * Set from the last page's next value, and checked before onItemChanged starts a load-more.
     */
    private boolean canLoadMore = true;

    /**
     * Guards against repeat load-more calls while one is in flight; reset when a load-more
     * result arrives, including a null result, or the request fails.
     */
    private boolean isLoading;
    /**
     * Index of the last card saved by onItemChanged; saveFirst reuses it and falls back to 0
     * before any card change.
     */
    private int flyIndex = 0;
    /**
     * This page's index in the parent pager, compared with the pager's current item to decide
     * whether to save on first load.
     */
    private int position;

    private String name;


    /**
     * The keys written here are the ones initData reads back, so renaming one means changing both
     * places.
     */
    public static FlyListFragment newInstance(String categoryId, String name, int position) {
        FlyListFragment fragment = new FlyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("name", name);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which fills
        // mPresenter.
        DaggerFlyListComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(View rootView) {
        //初始化包裹RecyclerView的layout

        mList = ((RecyclerView) rootView.findViewById(R.id.list));

        stackLayoutManager = new StackLayoutManager(StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP);

        DefaultAnimation defaultAnimation = new DefaultAnimation(StackLayoutManager.ScrollOrientation.BOTTOM_TO_TOP, 3);
        defaultAnimation.setOutScale(1.0f);
        defaultAnimation.setItemScaleRate(0.917f);
        stackLayoutManager.setAnimation(defaultAnimation);
        stackLayoutManager.setItemOffset(28);
        mList.setLayoutManager(stackLayoutManager);

        // Runs on every card change. Reaching the last card starts at most one load-more at a
        // time, and only while another page exists.
        stackLayoutManager.setItemChangedListener(new StackLayoutManager.ItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                MLog.s("fly  xx =" + position);
                if (position == flyListAdapter.getItemCount() - 1 && !isLoading && canLoadMore) {
                    isLoading = true;
                    onLoadMoreRequested();
                }
                //save
                if (position != flyListAdapter.getItemCount() - 1) {
                    flyIndex = position;
                    NewsData newsData = flyListAdapter.getData().get(position);
                    FlyReadManager.save(newsData.getId(), newsData.getSysCode(), categoryId, newsData.getListTitle());

                    EventBusUtils.sendMessage(newsData, "TAG_FLY_SELECT_CARD");
                }
            }
        });

        flyListAdapter = new FlyListAdapter(mContext);
        mList.setAdapter(flyListAdapter);

        // The card scale depends on the list's measured size, so it can only be worked out after
        // layout.
        ScrollUtils.addOnGlobalLayoutListener(mList, new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return; // the page was removed from the pager before its first layout
                }
                MLog.i("addOnGlobalLayoutListener=w=" + mList.getWidth() + " h=" + mList.getHeight());
                int h = mList.getHeight();
                // The space left after 75dp of height and 24dp of width margins. For example, a
                // 1080x1600 px list at density 3 gives realW 1008 and realH 1375.
                int realH = h - DeviceParameter.dip2px(mContext, 75);
                int realW = mList.getWidth() - DeviceParameter.dip2px(mContext, 24);

                int dpW = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.fly_card_w);
                int dpH = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.fly_card_h);

                float tmpScale = realW * 1.0f / dpW;
                float scale;
                // Try fitting to the width first and fall back to fitting the height. With a
                // 900x1300 card, 1008/900 = 1.12 gives a height of 1456, which is over 1375, so
                // the scale becomes 1375/1300 ≈ 1.058.
                if ((int) (dpH * tmpScale) <= realH) {
                    scale = tmpScale;
                } else {
                    tmpScale = realH * 1.0f / dpH;
                    scale = tmpScale;
                }

                // Static and shared by every adapter instance, so the last page to lay out sets
                // the scale for all of them. The notify call after it redraws with the new value.
                FlyListAdapter.SCALE = scale;

                flyListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fly_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        categoryId = getArguments().getString("categoryId");
        position = getArguments().getInt("position");
        name = getArguments().getString("name");

        MLog.i("xxxx name=" + name);
        MLog.i("xxxx categoryId=" + categoryId);
        MLog.i("xxxx position=" + position);

        FlyCardFragment flyCardFragment = (FlyCardFragment) getParentFragment();
        // The cast expects the parent to be a FlyCardFragment that owns the content pager.
        MLog.i("xxxx getCurrentItem=" + flyCardFragment.getContentVp().getCurrentItem());
        if (mPresenter != null) {
            // The first page is requested with NET_CACHE and page id "1". Later pages use
            // ONLY_NET.
            mPresenter.getNewsListData(RxCacheUtil.NET_CACHE, categoryId, "1");
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // The presenter reports a failed request here; a failed load-more clears isLoading too.
        isLoading = false;
    }

    @Override
    public void returnNewsListData(NewsResult newsResult, boolean isLoadMore) {
        // An empty result returns early; an empty load-more result still clears isLoading.
        if (newsResult == null || newsResult.getData() == null) {
            if (isLoadMore) {
                isLoading = false;
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so an empty next value ends paging. The
        // page object itself is read without a null check.
        canLoadMore = !TextUtils.isEmpty(newsResult.getPage().getNext());
        if (isLoadMore) {
            isLoading = false;
            flyListAdapter.addData(newsResult.getData().getList(), newsResult.getPage());
        } else {
            flyListAdapter.setData(newsResult.getData().getList(), newsResult.getPage());
            FlyCardFragment flyCardFragment = (FlyCardFragment) getParentFragment();
            // Only the page the pager is showing saves and broadcasts its first card. Pages
            // created off-screen load their data silently.
            if (flyCardFragment.getContentVp().getCurrentItem() == position) {
                saveFirst();
            }

        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (mPresenter != null) {
            // The next page is found from the id the adapter keeps from the last page it received.
            mPresenter.getNewsListData(RxCacheUtil.ONLY_NET, categoryId, flyListAdapter.getNextId());
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber(tag = "jinguanhao_adapternotify")
    public void adapterNotify(Object o) {
        MLog.s("gov:4444");
        // Redraws only the page whose category is "gov". Other pages ignore this event.
        if (("gov".equals(categoryId)) && flyListAdapter != null) {
            flyListAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "TAG_FLY_CLEAR_LIST")
    public void clearList(Object o) {
        // Empties the stack and passes a null page to the adapter.
        flyListAdapter.setData(new ArrayList<NewsData>(), null);
    }

    /**
     * Records and broadcasts the card at flyIndex. Nothing happens when the adapter is null or
     * holds no data.
     */
    public void saveFirst() {
        if (flyListAdapter != null) {
            if (flyListAdapter.getData() != null && flyListAdapter.getData().size() > 0) {
                NewsData newsData = flyListAdapter.getData().get(flyIndex);
                FlyReadManager.save(newsData.getId(), newsData.getSysCode(), categoryId, newsData.getListTitle());

                EventBusUtils.sendMessage(newsData, "TAG_FLY_SELECT_CARD");

            }
        }
    }

    public void onPageSelected() {
    }


}
