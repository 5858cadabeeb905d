/*
 * Shows a live-room feed that loads its first page on start and on pull from the start, appends
 * later pages on pull from the end, and polls every 10 seconds for entries newer than the
 * adapter's preTime. Polled entries are merged through LiveRoomAdapter.appendTopData, which keeps
 * pinned entries first and the rest newest-first. Once the server status is no longer "2", polling
 * stops and the hosting LiveRoomActivity is told through updateComplete. The empty view shows
 * loading, empty or error state, and tapping it retries the first page.
 */
package com.ixvatro.live.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.live.mvp.ui.adapter.LiveRoomAdapter;

import io.reactivex.Observable;

@SuppressWarnings("unchecked")
public class LiveRoomFragment extends BasePolingFragment implements SimpleRecyclerListener {
    /**
     * Poll interval in milliseconds, returned by getPolingTime.
     */
    private int POLLING_TIME = 10 * 1000;
    private LiveRoomAdapter mAdapter;
    private String articleId, title;
    private PDEmptyView pdEmptyView;

    private SimpleRecyclerView mSimpleRecyclerView;

    @Override
    public void initView(View rootView) {
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads the first page.
                refreshDataFromNet();
            }
        });
        mSimpleRecyclerView = rootView.findViewById(R.id.simpleRecyclerView);
        mAdapter = new LiveRoomAdapter(mContext, null);
        // The recycler must be handed to the adapter before any holder is created, because holders
        // copy it at creation.
        mAdapter.setRecyclerView(mSimpleRecyclerView.getRecyclerView());
        mAdapter.setEmptyView(pdEmptyView);
        pdEmptyView.setLoadingMode();
        // PULL_FROM_START is the starting mode; page callbacks switch to BOTH while more pages
        // exist.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig
                .Builder()
                .adapter(mAdapter)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .listener(this)
                .build();
        mSimpleRecyclerView.setConfig(config);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        articleId = bundle.getString("articleId");
        title = bundle.getString("title");
        // The title is set before the first load so that every holder created afterwards receives
        // it.
        mAdapter.setTitle(title);
        refreshDataFromNet();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void fetchData() {
        // A missing server time falls back to "0" for the poll request.
        String preTime = mAdapter.getPreTime();
        if(TextUtils.isEmpty(preTime)){
            preTime = "0";
        }
        Api.getDefault(LiveApiService.class)
                .getNewLiveRoom(articleId, preTime)
                .compose(RxSchedulers.io_Main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        if (ResultUtil.isOK(result)) {
                            String preTime = "0";
                            if (result.getStatus() != null) {
                                preTime = result.getStatus().getTime();
                            }
                            // Polled entries are merged by id, so entries already shown are
                            // replaced rather than duplicated.
                            mAdapter.appendTopData(result.getData(), preTime);
                            // Any status other than "2" ends polling and casts the host to
                            // LiveRoomActivity, so this fragment must be hosted by that activity.
                            if (result.getStatus() != null && !"2".equals(result.getStatus().getStatus())) {
                                stopPolling();
                                ((LiveRoomActivity) mContext).updateComplete();
                            }
                        }
                    }

                    // Poll errors are ignored and the current list is kept.
                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    @Override
    public long getPolingTime() {
        return POLLING_TIME;
    }

    /**
     * 下拉加载首页内容
     */
    @Override
    public void refreshDataFromNet() {
        // Polling is paused while the first page replaces the list and resumed in both callbacks
        // through startDelayPolling.
        stopPolling();
        // "1" is the token passed for the first page; later pages pass the adapter's next id.
        getData("1")
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        mSimpleRecyclerView.refreshAnimateComplete();
                        if (ResultUtil.isOK(result)) {
                            String preTime = "0";
                            if (result.getStatus() != null) {
                                preTime = result.getStatus().getTime();
                            }
                            mAdapter.setLiveData(result.getData(), result.getPage(), preTime);
                            // The no-more-data flag follows the server's isMore for the first
                            // page.
                            mSimpleRecyclerView.setNoMoreData(!result.isMore());
                        }

                        if (result.isMore()) {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                        } else {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
                        }
                        startDelayPolling();
                        // Switching the empty view out of loading mode after 500 ms on the main
                        // handler keeps the loading state visible briefly after data arrives.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pdEmptyView.setEmptyMode();
                            }
                        },500);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mSimpleRecyclerView.refreshAnimateComplete();
                        startDelayPolling();
                        // On failure the empty view shows its error state, and tapping it retries
                        // through refreshDataFromNet.
                        pdEmptyView.setErrorMode();
                    }
                });
    }

    /**
     * 上拉加载非首页的内容
     */
    @Override
    public void loadMoreDataFromNet() {
        // The next-page token comes from the last page stored by setLiveData or addMoreLiveData;
        // it is "" if none is stored.
        getData(mAdapter.getNextId())
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        mSimpleRecyclerView.loadMoreAnimateComplete();
                        if (ResultUtil.isOK(result)) {
                            mAdapter.addMoreLiveData(result.getData(), result.getPage());
                        }

                        // Without more pages only pull-from-start stays enabled, so a refresh
                        // remains possible.
                        if (result.isMore()) {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                        } else {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mSimpleRecyclerView.loadMoreAnimateComplete();
                    }
                });
    }

    //获取列表数据
    private Observable<LiveRoomResult> getData(String pageToken) {
        // All list requests share the threading and lifecycle binding applied here, so results
        // arrive on the main thread and stop with the fragment.
        return Api.getDefault(LiveApiService.class)
                .getLiveRoom(articleId, pageToken, "20")
                .compose(RxSchedulers.io_Main())
                .compose(RxLifecycleUtils.bindToLifecycle(LiveRoomFragment.this));
    }

}
