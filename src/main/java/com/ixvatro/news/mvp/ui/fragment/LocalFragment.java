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
import com.ixvatro.news.bean.gov.GovLocalResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerLocalComponent;
import com.ixvatro.news.mvp.contract.LocalContract;
import com.ixvatro.news.mvp.presenter.LocalPresenter;
import com.ixvatro.news.mvp.ui.adapter.LocallistHelper;

/**
 * One local area's articles ("categoryId" argument): a title row per category, which opens that
 * category's full list, followed by its first articles.
 */
@Route(path = "/news/local")
public class LocalFragment extends BaseNewsFragment<LocalPresenter> implements LocalContract.View {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        categoryId = getArguments().getString("categoryId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLocalComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        adapter.setNewsListHelper(new LocallistHelper());
        belongCategoryId = ReadStatusCommon.GOV_DETAIL_LOCAL;
        adapter.setBelongCategoryId(belongCategoryId);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            mPresenter.getLocalList(categoryId, RxCacheUtil.ONLY_CACHE);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            mPresenter.getLocalList(categoryId, RxCacheUtil.ONLY_NET);
        }
    }

    @Override
    public void getMoreData(String lastToken) {
        // one page: each category's title row opens the rest
    }

    @Override
    public void onLocalListResult(GovLocalResult result) {
        if (GovResultUtils.isOk(result)) {
            NewsGroup newsGroup = new NewsGroup();
            BaseGovListData<NewsData> data = result.getData();
            if (data != null) {
                newsGroup.setList(data.getRecords());
            }
            notifyNewsData(newsGroup, result.convert());
        }
    }
}
