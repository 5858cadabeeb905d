/*
 * A paged news list for one government-detail category, driven by a presenter that Dagger injects.
 * The category id and a type flag come from the arguments; type 0 picks the local row helper and
 * read-status group, and any other value picks the government ones. The cache, refresh and
 * load-more requests all go through the presenter's getLocalMore, which differ only in page token
 * and cache mode. The presenter answers through onLocalListResult, which wraps the records in a
 * NewsGroup and passes them on to the base class's notifyNewsData.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonbusiness.bean.data.BaseGovListData;
import com.ixvatro.commonbusiness.utils.GovResultUtils;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.gov.GovNewsListResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerGovDetailCategoryNewsComponent;
import com.ixvatro.news.mvp.contract.GovDetailCategoryNewsContract;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter;
import com.ixvatro.news.mvp.ui.adapter.LocallistHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.GovListHelper;

@Route(path = "/news/gov_detail_category_news")
public class GovDetailCategoryNewsFragment extends BaseNewsFragment<GovDetailCategoryNewsPresenter> implements GovDetailCategoryNewsContract.View {

    private String categoryId;
    /**
     * Any value other than 0 takes the non-local branch in initView.
     */
    private int type = 0;//0是本地, 1是部门

    /**
     * Only the category is set, so fragments made here always get type 0 through the default in
     * onCreate.
     */
    public static GovDetailCategoryNewsFragment newInstance(String category) {
        GovDetailCategoryNewsFragment fragment = new GovDetailCategoryNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both arguments are read before super.onCreate runs, so they are already set when the
        // base class's creation logic runs.
        categoryId = getArguments().getString("categoryId");
        type = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component is given this fragment as the contract view, and inject sets mPresenter
        // through the members injector.
        DaggerGovDetailCategoryNewsComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // The chosen helper decides how the adapter renders rows. The same belongCategoryId is
        // stored on this fragment and handed to the adapter.
        if (type == 0) {
            adapter.setNewsListHelper(new LocallistHelper());
            belongCategoryId = ReadStatusCommon.GOV_DETAIL_LOCAL;
        } else {
            adapter.setNewsListHelper(new GovListHelper());
            belongCategoryId = ReadStatusCommon.GOV_DETAIL_GOV;
        }
        adapter.setBelongCategoryId(belongCategoryId);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // The cached load and the refresh both pass an empty page token to ask for the first
            // page; they differ only in reading from cache or from the network.
            mPresenter.getLocalMore(categoryId, "", RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getLocalMore(categoryId, "", RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            // Load-more passes the token given by the base class, always from the network.
            mPresenter.getLocalMore(categoryId, pageToken, RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void onLocalListResult(GovNewsListResult result) {
        // Results that fail GovResultUtils are dropped without notifying the list.
        if (GovResultUtils.isOk(result)) {
            NewsGroup newsGroup = new NewsGroup();
            BaseGovListData<NewsData> data = result.getData();
            // When data is null, the group is still passed on, just without a list set.
            if (data != null) {
                newsGroup.setList(data.getRecords());
            }
            notifyNewsData(newsGroup, result.convert());
        }
    }

}
