/*
 * Shows a live chat-room message list that loads its newest page first, pages back through older
 * messages on pull, and polls every 30 seconds for new messages, which are merged at the top
 * through LiveRoomAdapter.appendTopData before the list is scrolled to the bottom. Naming is
 * swapped against LiveRoomFragment: loadMoreDataFromNet loads the first page and restarts polling,
 * while refreshDataFromNet loads the page named by the adapter's next id. Polling stops once the
 * server status is no longer "2". Tapping a message opens the comment flow with that message
 * serialized as JSON, and appendTmpData appends a message given as JSON at the end.
 */
package com.ixvatro.live.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.live.bean.LiveRoomResult;
import com.ixvatro.live.common.LiveApiService;
import com.ixvatro.live.mvp.ui.activity.LiveRoomActivity;
import com.ixvatro.live.mvp.ui.adapter.ChatRoomAdapter;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 描述：消息直播  聊天室页面
 */
@SuppressWarnings("unchecked")
public class ChatRoomFragment extends BasePolingFragment implements SimpleRecyclerListener {
    /**
     * Poll interval in milliseconds, handed to the base class through getPolingTime.
     */
    private int POLLING_TIME = 30 * 1000;
    private ChatRoomAdapter mAdapter;
    private String articleId;
    private LinearLayoutManager layoutManager;
    private PDEmptyView pdEmptyView;

    private RecyclerView mRecyclerView;
    private SimpleRecyclerView mSimpleRecyclerView;

    @Override
    public void initView(View rootView) {
        pdEmptyView = PDEmptyView.createView(mContext);
        pdEmptyView.setLoadingMode();
        pdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads the first page.
                loadMoreDataFromNet();
            }
        });
        pdEmptyView.setEmptyMode();
        mSimpleRecyclerView = rootView.findViewById(R.id.simpleRecyclerView);
        mRecyclerView = mSimpleRecyclerView.getRecyclerView();
        mAdapter = new ChatRoomAdapter(mContext, null);
        mAdapter.setEmptyView(pdEmptyView);
        // Loading mode is shown until the first-page callback switches the view to empty or error
        // mode.
        pdEmptyView.setLoadingMode();
        // PULL_FROM_END is the starting mode; each page callback switches to BOTH while the server
        // reports more pages.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig
                .Builder()
                .adapter(mAdapter)
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .listener(this)
                .build();
        mSimpleRecyclerView.setConfig(config);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The footer stays after the data rows, and scrollBottom targets the position just past
        // the last data row.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.live_footer, null, false);
        mAdapter.setFooterView(footerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The fragment needs an "articleId" argument; it is used in every request and in the
        // comment parameters.
        articleId = getArguments().getString("articleId");
        loadMoreDataFromNet();
        // Clearing isPauseVideo happens only when the host is a LiveRoomActivity.
        mAdapter.setOnItemClickListener((adapter, view, node) -> {
            if (mContext instanceof LiveRoomActivity) {
                ((LiveRoomActivity) mContext).isPauseVideo = false;
            }
            // node is an index into the adapter data, whose item is serialized back to JSON for
            // the comment screen.
            LiveRoomData item = (LiveRoomData) adapter.getData().get(node);
            comment(new Gson().toJson(item));
        });
    }

    /**
     * The JSON must map to LiveRoomData; when image URLs are present, the first one becomes the
     * item's single image.
     */
    public void appendTmpData(String item) {
        LiveRoomData itemData = new Gson().fromJson(item, LiveRoomData.class);
        if (CheckUtils.isNoEmptyList(itemData.getImageUrls())) {
            itemData.setImage(itemData.getImageUrls().get(0));
        }
        // Inserting at the current data size appends the item at the end, below all loaded
        // messages.
        mAdapter.addData(mAdapter.getData().size(), itemData);
        scrollBottom();
    }

    private void comment(String item) {
        // Parameters for the router comment call, with isReply set to true and the tapped message
        // passed as commentData.
        HashMap hashMap = new HashMap();
        hashMap.put("articleId", articleId);
        hashMap.put("sysCode", "live");
        hashMap.put("categoryId", "");
        hashMap.put("commentData", item);
        hashMap.put("isReply", true);
        RouterDataManager.doCommentMethod(mContext, "comment", hashMap);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void fetchData() {
        // Asks only for messages after the adapter's last known server time, with "0" used when
        // none is stored.
        String preTime = mAdapter.getPreTime();
        if(TextUtils.isEmpty(preTime)){
            preTime = "0";
        }
        Api.getDefault(LiveApiService.class)
                .getNewChatRoom(articleId, preTime, "live")
                .compose(RxSchedulers.io_Main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        // A missing status keeps preTime at "0", so the next poll starts again
                        // from the beginning.
                        if (ResultUtil.isOK(result)) {
                            String preTime = "0";
                            if (result.getStatus() != null) {
                                preTime = result.getStatus().getTime();
                            }
                            if (result.getData() != null) {
                                mAdapter.appendTopData(result.getData(), preTime);
                                scrollBottom();
                            }
                            // A status other than "2" stops polling; with no status at all,
                            // polling continues.
                            if (result.getStatus() != null && !"2".equals(result.getStatus().getStatus())) {
                                stopPolling();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
    }

    private void scrollBottom() {
        // Scrolling to the index equal to the data size, with offset 0, brings the end of the list
        // into view.
        layoutManager.scrollToPositionWithOffset(mAdapter.getData().size(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // upDateOpenId is called on every resume, including the first.
        mAdapter.upDateOpenId();
    }

    @Override
    public long getPolingTime() {
        return POLLING_TIME;
    }

    /**
     * 加载非首页的内容
     */
    @Override
    public void refreshDataFromNet() {
        // Requests the page after the last one loaded, using the adapter's next id.
        getData(mAdapter.getNextId())
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        mSimpleRecyclerView.refreshAnimateComplete();
                        if (ResultUtil.isOK(result)) {
                            mAdapter.addMoreLiveData(result.getData(), result.getPage());
                        }

                        // BOTH lets older pages still be pulled; without more pages only
                        // PULL_FROM_END remains.
                        if (result.isMore()) {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                        } else {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mSimpleRecyclerView.refreshAnimateComplete();
                    }
                });
    }

    /**
     * 加载首页内容
     */
    @Override
    public void loadMoreDataFromNet() {
        // Polling is stopped while the first page replaces the list and is restarted in both
        // callbacks through startDelayPolling.
        stopPolling();
        getData("")
                .subscribe(new RxObserver<LiveRoomResult>() {
                    @Override
                    public void onNext(LiveRoomResult result) {
                        mSimpleRecyclerView.loadMoreAnimateComplete();
                        // The empty view leaves loading mode before the data is set, so an empty
                        // result shows the empty state.
                        pdEmptyView.setEmptyMode();
                        if (ResultUtil.isOK(result)) {
                            String preTime = "0";
                            if (result.getStatus() != null) {
                                preTime = result.getStatus().getTime();
                            }
                            mAdapter.setLiveData(result.getData(), result.getPage(), preTime);
                            // The list is scrolled only when it holds items.
                            if (mAdapter.getData().size() > 0) {
                                scrollBottom();
                            }
                        }
                        startDelayPolling();
                        if (result.isMore()) {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.BOTH);
                        } else {
                            mSimpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mSimpleRecyclerView.loadMoreAnimateComplete();
                        startDelayPolling();
                        pdEmptyView.setErrorMode();
                    }
                });
    }

    //获取列表数据
    private Observable<LiveRoomResult> getData(String pageToken) {
        // An empty pageToken asks for the first page; later pages pass the adapter's next id.
        return Api.getDefault(LiveApiService.class)
                .getChatRoom(articleId, pageToken, "live", "0", "20")
                .compose(RxSchedulers.io_Main())
                .compose(RxLifecycleUtils.bindToLifecycle(ChatRoomFragment.this));
    }
}
