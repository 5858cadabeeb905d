/*
 * Shows a vertical list of videos fetched 20 at a time through the presenter, with autoplay and
 * gray masking of rows not in focus. initData asks for cached data and then the network; onResult
 * replaces or appends rows, turns pull-from-end loading on or off, and after a fresh list clicks
 * the first row's play button 200 ms later. A scroll listener masks every visible row except the
 * first fully visible one and, once scrolling stops, clicks that row's play button. Resume, pause
 * and destroy are forwarded to the video module.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerVideoListComponent;
import com.ixvatro.news.mvp.contract.VideoListContract;
import com.ixvatro.news.mvp.presenter.VideoListPresenter;
import com.ixvatro.news.mvp.ui.adapter.VideoListAdapter;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeVideoDarkViewHolder;
import com.ixvatro.news.widget.MaskRelativeLayout;
import com.ixvatro.router.RouterDataManager;

public class VideoListActivity extends BaseToolBarActivity<VideoListPresenter> implements VideoListContract.View, SimpleRecyclerListener {

    private SimpleRecyclerView mList;

    private LinearLayoutManager mLayoutManager;
    private VideoListAdapter mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVideoListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolbar) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mList = findViewById(R.id.list);
        mAdapter = new VideoListAdapter(mContext);
        mAdapter.setRecyclerView(mList.getRecyclerView());
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.getRecyclerView().setLayoutManager(mLayoutManager);
        // Pull-from-end mode lets the list load more at the bottom, with this activity as the
        // listener for refresh and load-more requests.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(mAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .build();
        mList.setConfig(config);
        mList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Shared between the two callbacks: the idle handler plays the row found by the last
            // onScrolled; it is -1 when no row is fully visible.
            int firstVisibleItem;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //找到屏幕上第一个完全可视item
                firstVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Partially visible range, so rows cut off at the edges are masked too.
                int first = mLayoutManager.findFirstVisibleItemPosition();
                int last = mLayoutManager.findLastVisibleItemPosition();
                //关于黑白切换的问题
                grayMode(first, last, firstVisibleItem, recyclerView);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops, so playback does not start on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
                    // instanceof is false for null, so nothing plays when no holder exists at that
                    // position, e.g. position -1.
                    if (viewHolder instanceof BaseTypeVideoDarkViewHolder) {
                        Log.i("video", "video11 viewHolder pos=" + firstVisibleItem);
                        ((BaseTypeVideoDarkViewHolder) viewHolder).mBtnPlay.callOnClick();//播放第一个可见item的视频
                    }
                }
            }
        });
        // Only logs data changes; it has no effect on playback.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.i("video", "video11 play changed");
            }
        });

    }

    /**
     * Loops first..last inclusive: with first 3, last 5 and select 4, rows 3 and 5 are masked and
     * row 4 is not; with select -1 every bound row is masked, and rows that are unbound or not
     * MaskRelativeLayout are skipped.
     */
    public void grayMode(int first, int last, int select, RecyclerView recyclerView) {

        for (int i = first; i <= last; i++) {

            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if(viewHolder != null && viewHolder.itemView instanceof MaskRelativeLayout){
                if(i == select) {//如果select和当前i相同，则设置为false，非置灰模式
                    ((MaskRelativeLayout)viewHolder.itemView).setMask(false);
                } else {//如果select和当前i不同，则进入待播放置灰模式
                    ((MaskRelativeLayout)viewHolder.itemView).setMask(true);
                }
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Cached page 1 first, then the same page from the network.
        mPresenter.getVideoList(RxCacheUtil.ONLY_CACHE, "1", "20");
        refreshDataFromNet();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        RouterDataManager.doVideoMethod(this, "onResume", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RouterDataManager.doVideoMethod(this, "onPause", null);
    }

    @Override
    public void onResult(NewsResult result, boolean isMore) {
        // The result's own isMore flag decides whether pulling from the end stays enabled.
        if (result.isMore()) {
            mList.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            mList.setNoMoreData(false);
        } else {
            mList.setRecyclerMode(SimpleRecyclerMode.DISABLED);
            mList.setNoMoreData(true);
        }
        // The isMore argument decides between appending and replacing the list.
        if (isMore) {
            mAdapter.addMoreData(result.getData(), result.getPage());
        } else {
            mAdapter.setNewsGroups(result.getData(), result.getPage());
            //延时播放第一个item的视频
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolder = mList.getRecyclerView().findViewHolderForAdapterPosition(0);
                    if (viewHolder instanceof BaseTypeVideoDarkViewHolder) {
                        ((BaseTypeVideoDarkViewHolder) viewHolder).mBtnPlay.callOnClick();//播放第一个可见item的视频
                    }
                }
            }, 200);

        }
    }

    @Override
    public void refreshDataFromNet() {
        mPresenter.getVideoList(RxCacheUtil.CACHE_NET, "1", "20");
    }

    @Override
    public void loadMoreDataFromNet() {
        // Next 20 items after the adapter's max id.
        mPresenter.getVideoList(RxCacheUtil.CACHE_NET, mAdapter.getMaxId(), "20");
    }

    @Override
    public void hideLoading() {
        // Stops the load-more animation whether or not data arrived.
        mList.loadMoreAnimateComplete();
    }

    @Override
    protected void onDestroy() {
        // Stops any playing video before the activity goes away.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        super.onDestroy();
    }

    @Override
    public void back() {
        super.back();
    }
}
