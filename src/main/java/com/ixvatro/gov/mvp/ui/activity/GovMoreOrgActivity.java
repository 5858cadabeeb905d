/*
 * Shows government organisations as tabs backed by a pager. On start the activity asks its
 * presenter for the tab list, and onGetTabResult turns the returned categories into pages. Two
 * fixed tabs with ids "my" and "rec" are placed in front of the server list, and each page is a
 * GovInfoListFragment keyed by its tab id. The adapter is attached in initView but stays empty
 * until a good result arrives; only then is the tab strip bound to the pager.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.GovReplyType;
import com.ixvatro.gov.bean.result.GovReplyTypeResult;
import com.ixvatro.gov.di.component.DaggerGovMoreOrgComponent;
import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;
import com.ixvatro.gov.mvp.presenter.GovMoreOrgPresenter;
import com.ixvatro.gov.mvp.ui.fragment.GovInfoListFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/gov/more_org")
public class GovMoreOrgActivity extends BaseToolBarActivity<GovMoreOrgPresenter> implements GovMoreOrgContract.View {
    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    private GovMoreAdapter govMoreAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies mPresenter; initData skips the tab request if the presenter is still null.
        DaggerGovMoreOrgComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_more_org;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTab = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viwPager);
        // The adapter starts with a null list, and getCount treats that as zero pages.
        govMoreAdapter = new GovMoreAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(govMoreAdapter);
        setSwipeFromEdge(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.getOfficeListByGrade();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every message, whatever its text, becomes the same network error toast.
        ToastUtils.showShort(mContext, R.string.net_error_message);
    }

    @Override
    public void onGetTabResult(GovReplyTypeResult govReplyTypeResult) {
        // A failed result or an empty list leaves the pager empty and the tab strip unbound.
        if (ResultUtil.isOK(govReplyTypeResult) && CheckUtils.isNoEmptyList(govReplyTypeResult.getData())) {
            GovReplyType myGovReplayType = new GovReplyType();
            myGovReplayType.setId("my");
            myGovReplayType.setLabel("我的");
            // Inserting at 0 and then at 1 puts "my" first and "rec" second, ahead of every server
            // tab. For example, three server categories give five pages. The result's own list is
            // changed, and the adapter then holds that same list.
            govReplyTypeResult.getData().add(0, myGovReplayType);
            GovReplyType recGovReplayType = new GovReplyType();
            recGovReplayType.setId("rec");
            recGovReplayType.setLabel("推荐");
            govReplyTypeResult.getData().add(1, recGovReplayType);
            govMoreAdapter.setData(govReplyTypeResult.getData());
            govMoreAdapter.notifyDataSetChanged();
            // Binding after notifyDataSetChanged lets the tab strip read the new count and titles.
            mTab.setViewPager(mViewPager);
        }
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Pager adapter over the tab list. It creates fragments on demand and may destroy and recreate
     * them as pages leave and return.
     */
    private class GovMoreAdapter extends FragmentStatePagerAdapter {

        private List<GovReplyType> dataList;

        public GovMoreAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<GovReplyType> datas) {
            this.dataList = datas;
        }

        public List<GovReplyType> getData() {
            return dataList;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on each
            // notifyDataSetChanged, so a new list fully replaces the old fragments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The flag is false for positions 0 and 1 and true for every later server category.
            // This relies on the fixed tabs always sitting at those two indices.
            if (position < 2) {//我的和推荐
                return GovInfoListFragment.newInstance(dataList.get(position).getId(), false);
            } else {//普通分类
                return GovInfoListFragment.newInstance(dataList.get(position).getId(), true);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getLabel();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }

}
