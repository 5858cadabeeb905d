/*
 * Shows news search results on top of BaseNewsFragment, with no cache phase. The presenter is
 * asked for page "1" on refresh and for the given page token on load-more. A "TAG_SEARCH" event
 * replaces the keyword, scope and sort and reloads from the network. A first-page result for an
 * untyped search then broadcasts "TAG_SEARCH_RESULT". The notifyNewsData override switches the
 * pull mode according to whether more pages exist. It also keeps the shared picture view holder
 * refresh flag raised for a second around each update.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerSearchComponent;
import com.ixvatro.news.mvp.contract.SearchContract;
import com.ixvatro.news.mvp.presenter.SearchPresenter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

/**
   * Description: 搜索- 新闻列表页面
   */
public class SearchFragment extends BaseNewsFragment<SearchPresenter> implements SearchContract.View {
    private String type = "";//内容类型
    private String keyWord = "";//搜索关键字
    private String scope = "1";//搜索范围,默认为1
    private String sort = "1";//排序,默认为1
    private String sysType = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle; a null getArguments() would throw
        // here. The values are read before super.onCreate runs.
        type = getArguments().getString("type");
        keyWord = getArguments().getString("keyWord");
        sysType = getArguments().getString("sysType");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSearchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Starts in pull-from-end mode; notifyNewsData later switches the mode to match each
        // result.
        simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
        setNewsListHelper(new NewsListHelper() {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context context, boolean isOnlyWifi, boolean imgMode) {
                super.onBindViewHolder(holder, position, newsData, context, isOnlyWifi, imgMode);
            }
        });
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);
        // Gives the adapter a reference to this fragment.
        adapter.setFragment(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void getCacheData() {

    }

    @Override
    public void getRefreshData() {
        if(mPresenter != null){
            mPresenter.getSearch(keyWord, type, scope, sort, "1", sysType);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if(mPresenter != null){
            mPresenter.getSearch(keyWord, type, scope, sort, pageToken, sysType);
        }
    }

    @Override
    public void onSearchResult(NewsResult result) {
        notifyNewsData(result.getData(), result);
        // The result broadcast fires only when no content type was set.
        if(TextUtils.isEmpty(type)){
            EventBusUtils.sendMessage("", "TAG_SEARCH_RESULT");
        }
        // New search results always start at the top of the list.
        simpleRecyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onSearchMoreResult(NewsResult result) {
        notifyNewsData(result.getData(), result);
    }

    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(HashMap<String, String> map){
        // A missing key in the event map sets that field to null.
        keyWord = map.get("keyword");
        scope = map.get("scope");
        sort = map.get("sort");
        refreshDataFromNet();
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers this fragment on the event bus, which the TAG_SEARCH subscriber
        // needs in order to receive events.
        return true;
    }

    @Override
    public void notifyNewsData(NewsGroup data, BaseResult baseResult, boolean isShowAllLoad) {
        // IS_REFRESH is static, so it affects every picture view holder. It is set here and
        // cleared by the runnable posted at the end.
        BaseTypePicsViewHolder.IS_REFRESH = true;
        if (data == null) {
            return;
        }
        // When more pages exist, load-more stays open. Otherwise the list allows only
        // pull-to-refresh, and isShowAllLoad decides whether the no-more-data footer shows.
        if(baseResult.isMore()) {
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            simpleRecyclerView.setNoMoreData(false);
        }else{
            simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(isShowAllLoad);
        }
        // isLoadMore comes from the base class and chooses between appending this page and
        // replacing the whole list.
        if (isLoadMore) {
            adapter.addMoreData(data, baseResult.getPage());
        } else {
            adapter.setNewsGroups(data, baseResult.getPage());
        }
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }
}
