/*
 * A screen of child-channel tabs under one parent channel, whose id comes from the "id" argument.
 * initView starts a cached request for that parent's children and, on a successful result,
 * setTabData loads them into the pager adapter and binds the tab strip. The adapter picks the page
 * type for each child: a nested instance of this fragment when the child has children of its own,
 * a web page when it has a redirect URL, and otherwise a news list. Changing the page turns the
 * host activity's swipe-back on for the first page and off for all others, and pauses video
 * playback through the router.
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

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.news.bean.TopChannelResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChannnelNewsFragment extends BaseViewFragment {

    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    private ChannelPagerAdapter mAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(View mRootView) {
        mTab = mRootView.findViewById(R.id.tabLayout);
        mViewPager = mRootView.findViewById(R.id.viewPager);
        // Child fragments need the child fragment manager because the pages live inside this
        // fragment. The adapter has no list until data arrives, so the pager starts with zero
        // pages.
        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        String id = getArguments().getString("id");
        Observable<TopChannelResult> observable = Api.getDefault(NewsApiService.class).getTopChanneDataByParentId(id);
        // The request is wrapped with the NET_CACHE strategy under a key that includes the parent
        // id, so each parent gets its own cache entry; for example, id "12" gives key
        // "topchanel_child12".
        observable = RxCacheUtil.cache(observable, RxCacheUtil.NET_CACHE, "topchanel_child" + id)
                .buildCache(TopChannelResult.class);
        ((Observable<TopChannelResult>)observable)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new RxObserver<TopChannelResult>() {
                    @Override
                    public void onError(int code) {

                    }

                    @Override
                    public void onNext(TopChannelResult value) {
                        // Only results that ResultUtil accepts replace the tab data.
                        if(ResultUtil.isOK(value)){
                            setTabData((ArrayList<TopChannelData>) value.getData());
                        }
                    }
                });
        // The tab strip is registered with the swipe-back host only when the context is a
        // BaseSwipeBackActivity; in any other host, swipe handling is skipped both here and in
        // onPageSelected.
        if(mContext instanceof BaseSwipeBackActivity){
            BaseSwipeBackActivity activity = (BaseSwipeBackActivity)mContext;
            activity.addIgnoreView(mTab);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipe-back works only from page 0; for example, selecting page 2 turns it off,
                // and going back to page 0 turns it on again.
                if(i == 0){
                    if(mContext instanceof BaseSwipeBackActivity){
                        BaseSwipeBackActivity activity = (BaseSwipeBackActivity)mContext;
                        activity.setSwipeEnabled(true);
                    }
                }else{
                    if(mContext instanceof BaseSwipeBackActivity){
                        BaseSwipeBackActivity activity = (BaseSwipeBackActivity)mContext;
                        activity.setSwipeEnabled(false);
                    }
                }

                // Runs on every page change, whatever the index.
                RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.channel_news;
    }

    private class ChannelPagerAdapter extends FragmentStatePagerAdapter{

        private List<TopChannelData> dataList;

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<TopChannelData> datas) {
            this.dataList = datas;
        }

        public List<TopChannelData> getData() {
            return this.dataList;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as removed whenever notifyDataSetChanged
            // runs, so setTabData rebuilds all pages from the new list and no old fragment
            // survives.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            // The checks run in a fixed order: a child with both childrenJson and a redirect URL
            // becomes a nested channel page, and its URL is ignored.
            if(CheckUtils.isNoEmptyStr(dataList.get(i).getChildrenJson())){
                ChannnelNewsFragment f = new ChannnelNewsFragment();
                Bundle data = new Bundle();
                // The nested fragment receives the child's channel id as its "id", so it fetches
                // that child's own sub-channels, one level further down.
                data.putString("id", dataList.get(i).getChannelId());
                f.setArguments(data);
                return f;
            }else if(CheckUtils.isNoEmptyStr(dataList.get(i).getRedirectUrl())){
                ChannelWebViewFagment f = new ChannelWebViewFagment();
                Bundle data = new Bundle();
                data.putString("url", dataList.get(i).getRedirectUrl());
                f.setArguments(data);
                return f;
            }else{
                Bundle data = new Bundle();
                String categoryId = dataList.get(i).getCategoryId();
                data.putString("categoryId", categoryId);
                data.putString("id", dataList.get(i).getChannelId());
                // Along with the category and channel ids, the list is tagged as a channel sub-tab
                // list.
                data.putString(ReadStatusCommon.KEY_BELONG, ReadStatusCommon.NEWS_CHANNEL_SUB);
                NewsListFragment f = new NewsListFragment();
                f.setArguments(data);
                return f;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).getName();
        }

        @Override
        public int getCount() {
            // Returns 0 while no data has been set, so the pager asks for no pages and no titles
            // before the first result.
            return dataList != null ? dataList.size() : 0;
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Order matters: the adapter gets the data and is notified before the tab strip is bound to
     * the pager, so the strip reads the new count and titles. Only then are tab 0 and its
     * selection state set.
     */
    public void setTabData(ArrayList<TopChannelData> data) {
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
        mTab.setViewPager(mViewPager);
        mTab.setCurrentTab(0, false);
        mTab.updateTabSelection(0);
    }
}
