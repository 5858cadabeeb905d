/*
 * Lets the user pick a region from a list and stores the choice. Dagger injects the presenter,
 * initData asks it for the parent city list, and the presenter answers through
 * onLocalParentCityResult, which fills the adapter. Tapping an item marks it in the adapter, saves
 * its label and value through LocateUtils, posts a tag_update_local event and closes the screen.
 * showLoading and hideLoading map onto the base class progress bar.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.LocateUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.LocalData;
import com.ixvatro.news.bean.LocalResult;
import com.ixvatro.news.di.component.DaggerLocalSelectComponent;
import com.ixvatro.news.mvp.contract.LocalSelectContract;
import com.ixvatro.news.mvp.presenter.LocalSelectPresenter;
import com.ixvatro.news.mvp.ui.adapter.LocalSelectAdapter;

/**
 * 地区选择页面
 */
@Route(path = "/news/NEWS_SELECT_LOCAL")
public class LocalSelectActivity extends BaseToolBarActivity<LocalSelectPresenter> implements LocalSelectContract.View {

    private SimpleRecyclerView mParentList;
    private LocalSelectAdapter mParentAdapter;

    /**
     * The last tapped entry, set in the click listener before its label and value are saved.
     */
    private LocalData mCurrentData;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the contract view; inject fills mPresenter,
        // which initData depends on.
        DaggerLocalSelectComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_select;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mParentList = (SimpleRecyclerView) findViewById(R.id.parentList);
        mParentList.getRecyclerView().setBackgroundColor(Color.parseColor("#F6F6F6"));

        mParentAdapter = new LocalSelectAdapter(mContext);
        SimpleRecyclerConfig parConfig = new SimpleRecyclerConfig.Builder()
                .adapter(mParentAdapter)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();
        mParentList.setConfig(parConfig);

        mParentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so it matches the list last
                // passed to setNewData.
                mCurrentData = mParentAdapter.getData().get(position);
                // The highlight is keyed by the region value, not by position.
                mParentAdapter.setCurentPos(mCurrentData.getValue());

                LocateUtils.setSelectedCityName(mCurrentData.getLabel());
                LocateUtils.setSelectedCityID(mCurrentData.getValue());

                //刷新数据
                EventBusUtils.sendMessage("success", "tag_update_local");
                back();
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without an injected presenter no request is made and the list stays empty.
        if (mPresenter != null) {
            mPresenter.getLocalParentCity();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onLocalParentCityResult(LocalResult result) {
        // On a failed result the adapter keeps its previous data, which is empty on first load.
        if (ResultUtil.isOK(result)) {
            mParentAdapter.setNewData(result.getData());
        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }
}
