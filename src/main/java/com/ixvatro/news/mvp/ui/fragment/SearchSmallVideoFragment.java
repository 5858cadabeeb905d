/*
 * Shows small-video search results in the layout of MainVideoFragment, with no cache phase. The
 * type and keyword come from the arguments, refresh asks the presenter for page "1", and load-more
 * passes the page token. A "TAG_SEARCH" event replaces the keyword, scope and sort and then
 * requests page "1" again. notifyNewsData switches the pull mode by whether more pages exist and
 * keeps the picture view holder refresh flag raised for a second. getMainVideoResult gives the
 * shared video result a new Page before returning it.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
 * @Description: 小视频搜索页面
 */
public class SearchSmallVideoFragment extends MainVideoFragment {
    private String type = "";//内容类型
    private String keyWord = "";//搜索关键字
    private String scope = "1";//搜索范围,默认为1
    private String sort = "1";//排序,默认为1

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle; a null getArguments() would throw before super.onCreate
        // runs.
        type = getArguments().getString("type");
        keyWord = getArguments().getString("keyWord");
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Starts in pull-from-end mode; notifyNewsData changes it per result.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);
    }

    @Override
    public void getCacheData() {
    }


    @Override
    public void getRefreshData() {
        if(mPresenter != null){
            mPresenter.getSearch(keyWord, type, scope, sort, "1");
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if(mPresenter != null){
            mPresenter.getSearch(keyWord, type, scope, sort, pageToken);
        }
    }

    @Override
    public void notifyNewsData(NewsGroup data, BaseResult baseResult, boolean isShowAllLoad) {
        BaseTypePicsViewHolder.IS_REFRESH = true;
        // A null group returns before the list or pull mode change.
        if (data == null) {
            return;
        }
        // More pages keep load-more open. Otherwise only pull-to-refresh stays, with the footer
        // following isShowAllLoad.
        if(baseResult.isMore()) {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            simpleRecyclerView.setNoMoreData(false);
        }else{
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(isShowAllLoad);
        }
        // Appends the page during a load-more; otherwise replaces the shown groups.
        if (isLoadMore) {
            adapter.addMoreData(data, baseResult.getPage());
        } else {
            adapter.setNewsGroups(data, baseResult.getPage());
        }

        // Clears the shared refresh flag one second after the update.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }

    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(HashMap<String, String> map){
        // A key missing from the map leaves the matching field null.
        keyWord = map.get("keyword");
        scope = map.get("scope");
        sort = map.get("sort");
        // Calls getRefreshData directly, so the presenter gets page "1" with the new keyword,
        // scope and sort.
        getRefreshData();
    }

    @Override
    public boolean useEventBus() {
        // Needed so the TAG_SEARCH subscriber is registered on the event bus.
        return true;
    }

    @Override
    public NewsResult getMainVideoResult(){
        // Each call puts a new Page on the shared result before handing it out.
        mVideoResult.setPage(new Page());
        return mVideoResult;
    }
}
