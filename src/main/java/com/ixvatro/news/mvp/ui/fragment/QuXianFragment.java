/*
 * Shows a row of channel tabs over a pager, with one child page per channel. Once the presenter is
 * injected, initData asks it for the channel list, and the reply comes back through OnDataResult.
 * setTabData then loads that list into the pager adapter, refreshes it and binds the tab strip to
 * the pager. The adapter picks what kind of page to build for each channel from the fields the
 * channel has filled in. initView assigns the adapter, pager and tab fields, so it has to run
 * before a result is applied.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.di.component.DaggerQuXianComponent;
import com.ixvatro.news.mvp.contract.QuXianContract;
import com.ixvatro.news.mvp.presenter.QuXianPresenter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/quxian")
public class QuXianFragment extends BaseToolBarFragment<QuXianPresenter> implements QuXianContract.View {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Owns the channel list for the pager; it is created in initView and refilled on each channel
     * result.
     */
    private QuXianPagerAdapter mAdapter;

    public static QuXianFragment newInstance()
    {
        QuXianFragment fragment = new QuXianFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // fragment, which is how mPresenter gets set.
        DaggerQuXianComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tabLayout);
        mViewPager = rootView.findViewById(R.id.viewPager);
        // Uses the child fragment manager so the channel pages are nested in this fragment's
        // lifecycle rather than the activity's.
        mAdapter = new QuXianPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page switch, asks the router to run pauseVideoList with no argument, so
                // video playing on the page just left is paused.
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_qu_xian;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mPresenter stays null if injection did not happen, and in that case no request is sent.
        if(mPresenter != null){
            mPresenter.getData();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void OnDataResult(TopChannelResult result) {
        setTabData(result);
    }

    private void setTabData(TopChannelResult result){

        // A null result leaves the current tabs and pages as they are.
        if(result != null){
            // The cast expects getData to return an ArrayList; any other List type would throw
            // ClassCastException here.
            mAdapter.setData((ArrayList<TopChannelData>)result.getData());
            mAdapter.notifyDataSetChanged();
            // Binding the tabs after notifyDataSetChanged lets the tab strip read the new page
            // count and titles.
            mTabLayout.setViewPager(mViewPager);
        }
    }

    private class QuXianPagerAdapter extends FragmentStatePagerAdapter{
        /**
         * Stays null until setData is called, and getCount treats null as zero pages.
         */
        private List<TopChannelData> dataList;

        public QuXianPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> datas){
            dataList = datas;
        }

        public List<TopChannelData> getData(){
            return dataList;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild
            // all existing pages, so a new channel list fully replaces the old fragments.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The checks run in order and the first match wins: non-empty children JSON, then a
            // redirect URL, then the "ask" slug, else a plain news list. For example, a channel
            // with both children JSON and a redirect URL gets a channel news page, not a web page.
            if(CheckUtils.isNoEmptyStr(dataList.get(position).getChildrenJson())){
                ChannnelNewsFragment channnelNewsFragment = new ChannnelNewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", dataList.get(position).getChannelId());
                channnelNewsFragment.setArguments(bundle);
                return channnelNewsFragment;
            }else if(CheckUtils.isNoEmptyStr(dataList.get(position).getRedirectUrl())){
                ChannelWebViewFagment channelWebViewFagment = new ChannelWebViewFagment();
                Bundle bundle = new Bundle();
                bundle.putString("url", dataList.get(position).getRedirectUrl());
                channelWebViewFagment.setArguments(bundle);
                return channelWebViewFagment;
            }else if("ask".equals(dataList.get(position).getSlug())){
                // The cast expects the router to return a Fragment for "/ask/ask_list".
                return (Fragment) RouterHelper.open(mContext, "/ask/ask_list");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId",dataList.get(position).getCategoryId());
                NewsListFragment fragment = new NewsListFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from each channel's name.
            return dataList.get(position).getName();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }
    }
}
