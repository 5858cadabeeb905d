/*
 * Base news list, shown either by category or by card. onCreateView copies the routing arguments
 * into fields before the parent builds the view, and each data hook then sends a card request when
 * cardId is non-empty and a news-list request otherwise. Cache loads read only the cache, refresh
 * and more go to the network, and the first page uses an empty page token. Results come back
 * through returnNewsListData into notifyNewsData, and update swaps the category and refetches from
 * the network.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerNewsListComponent;
import com.ixvatro.news.mvp.contract.NewsListContract;
import com.ixvatro.news.mvp.presenter.NewsListPresenter;

@Route(path = "/news/list")
public class NewsListFragment extends BaseNewsFragment<NewsListPresenter> implements NewsListContract.View {
    /**
     * Sent with every news-list request; false when the argument is absent.
     */
    boolean showGov;
    /**
     * Taken from the "id" argument, defaulting to an empty string.
     */
    String clientMenuId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            slug = getArguments().getString("slug");
            topNewsCount = getArguments().getString("topNewsCount", "");//置顶文章数量
            cardId = getArguments().getString("cardId", "");
            // Joins the parent category argument with this categoryId as plain strings, e.g. "5"
            // and "12" give "512".
            belongCategoryId = getArguments().getString("belongCategory") + categoryId;
            clientMenuId = getArguments().getString("id", "");
            showGov = getArguments().getBoolean("showGov", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // cardId defaults to "" when arguments exist, so only a non-empty id takes the card
            // path.
            if (CheckUtils.isNoEmptyStr(cardId)) {
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_CACHE, cardId, "", size);
            } else {
                mPresenter.getNewsListDataRequest(RxCacheUtil.ONLY_CACHE, clientMenuId, categoryId, "", size, topNewsCount, slug, showGov);
            }
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            if (CheckUtils.isNoEmptyStr(cardId)) {
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_NET, cardId, "", size);
            } else {
                mPresenter.getNewsListDataRequest(RxCacheUtil.ONLY_NET, clientMenuId, categoryId, "", size, topNewsCount, slug, showGov);
            }
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            if (CheckUtils.isNoEmptyStr(cardId)) {
                mPresenter.getCardListDataRequeset(RxCacheUtil.ONLY_NET, cardId, pageToken, size);
            } else {
                mPresenter.getNewsListDataRequest(RxCacheUtil.ONLY_NET, clientMenuId, categoryId, pageToken, size, topNewsCount, slug, showGov);
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void returnNewsListData(NewsResult newsEntity) {
        notifyNewsData(newsEntity.getData(), newsEntity);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Supplies mPresenter; the data hooks do nothing while it is still null.
        DaggerNewsListComponent.builder().view(this).appComponent(appComponent).build().inject(this);
    }

    /**
     * Only categoryId changes here; slug, cardId and the other fields keep their argument values,
     * so a non-empty cardId still selects the card request after the switch.
     */
    public void update(String categoryId) {
        this.categoryId = categoryId;
        refreshDataFromNet();
    }
}
