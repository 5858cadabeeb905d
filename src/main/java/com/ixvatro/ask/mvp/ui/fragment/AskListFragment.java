/*
 * Lists questions, twenty per request, filtered by a keyword that arrives as an event tagged
 * TAG_SEARCH and triggers a network refresh. Cache reads and refreshes request page "1", while
 * load-more passes on the page token it is given. Each result goes to notifyNewsData, and an event
 * tagged TAG_SEARCH_RESULT is then posted. Every presenter call is skipped when no presenter has
 * been injected.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskFieldResult;
import com.ixvatro.ask.bean.AskListResult;
import com.ixvatro.ask.bean.AskSubmitResult;
import com.ixvatro.ask.di.component.DaggerAskListComponent;
import com.ixvatro.ask.mvp.contract.AskListContract;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.router.RouterDataManager;

import org.simple.eventbus.Subscriber;

import java.util.HashMap;

@Route(path = "/ask/ask_list")
public class AskListFragment extends BaseAskNewsFragment<AskListPresenter> implements AskListContract.View {

    /**
     * Sent as a string in all three request paths.
     */
    private String size = "20";

    /**
     * Stays null until the first TAG_SEARCH event, and is passed unchanged as the last request
     * argument.
     */
    private String keyWord;

    public static AskListFragment newInstance() {
        AskListFragment fragment = new AskListFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAskListComponent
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
    public void initView(View mRootView) {
        super.initView(mRootView);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_search);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean needLazy() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_list;
    }

    @Override
    public void getCacheData() {
        // Cache-only mode for the first page; the null check covers calls made before injection.
        if (mPresenter != null)
            mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_CACHE, "", "1", size, "", "", keyWord);
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null)
            mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_NET, "", "1", size, "", "", keyWord);
    }

    /**
     * Continues from the caller's page token rather than a page number, keeping the same size and
     * keyword.
     */
    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null)
            mPresenter.getAskListDataRequeset(RxCacheUtil.ONLY_NET, "", pageToken, size, "", "", keyWord);
    }

    @Override
    public void returnAskListData(AskListResult newsEntity) {
        // The list is updated first, and only then is a TAG_SEARCH_RESULT event with an empty
        // payload posted.
        notifyNewsData(newsEntity.getData(), newsEntity);
        EventBusUtils.sendMessage("", "TAG_SEARCH_RESULT");
    }

    @Override
    public void onAskFiledResult(AskFieldResult askFieldResult) {

    }

    @Override
    public void onSubmitResult(AskSubmitResult result) {

    }


    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * A new keyword, sent by the search screen as its "keyword" entry, always triggers a network
     * refresh from page one.
     */
    @Subscriber(tag = "TAG_SEARCH")
    public void setKeyWord(HashMap<String, String> search) {
        // HashMap.get returns null when there is no "keyword" entry, so such an event clears the
        // keyword before refreshing.
        this.keyWord = search.get("keyword");
        getRefreshData();
    }

    /**
     * A null result counts as not logged in; a non-Boolean result throws ClassCastException when
     * cast and unboxed.
     */
    private static boolean isLogin(Context mContext) {
        Object o = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        boolean isLogined = false;
        if (o != null) {
            isLogined = (boolean) o;
        }
        return isLogined;
    }

}
