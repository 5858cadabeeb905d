/*
 * Hosts the video section as three swipeable tabs: recommended, live and short video. initView
 * fills the channel list, attaches the adapter and the tab strip to the ViewPager, and reports tab
 * views through DailyStatisticUtil. The adapter reads the same list for its page count, titles and
 * the channel name it gives each page. A page change pauses video playback through the router,
 * then logs the old tab as left and the new one as entered; lastTopChannelData holds the previous
 * tab between calls.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.res.Configuration;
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
import com.ixvatro.commonsdk.utils.DailyStatisticUtil;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/NEWS_VIDEO_TAB")
public class VideoTabFragment extends BaseViewFragment {

    private SlidingTabLayout mTab ;
    private ViewPager mViewPager ;

    private List<TopChannelData> list = new ArrayList<>();
    private TopChannelData lastTopChannelData;

    @Override
    public void initView(View view) {
        mTab = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.fragment_sub_rec_viewPager);

        // The cast requires the tab's parent to supply MarginLayoutParams; a top margin equal to
        // the status bar height keeps the tabs below the status bar.
        ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams)mTab.getLayoutParams();
        int heightTop = StatusBarUtil.getStatusBarHeight(mContext);
        params.setMargins(0, heightTop,0,0);
        mTab.setLayoutParams(params);

        // The order of these adds sets the tab order, and getItem's positions 0 to 2 depend on it.
        TopChannelData channelData = new TopChannelData();
        channelData.setName("推荐");
        channelData.setCategoryId("99997");
        list.add(channelData);

        channelData = new TopChannelData();
        channelData.setName("直播");
        channelData.setCategoryId("99998");
        list.add(channelData);

        channelData = new TopChannelData();
        channelData.setName("小视频");
        channelData.setCategoryId("99999");
        list.add(channelData);
        // The list already holds three channels when the adapter is set, so the pager starts with
        // three pages.
        mViewPager.setAdapter(new VideoTabAdapter(getChildFragmentManager()));
        mTab.setTabWidthPx(getResources().getDimension(R.dimen.video_tab_w));
        mTab.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //页面停止,停止视频播放

                RouterDataManager.doVideoMethod(mContext,"pauseVideoList",null);

                // The previous tab is reported with false before the new one is reported with
                // true. For example, swiping from page 0 to page 1 calls clickCategory with the
                // first channel's id and false, then with the second channel's id and true.
                if (lastTopChannelData != null) {
                    DailyStatisticUtil.clickCategory(lastTopChannelData.getCategoryId(),false);
                }
                TopChannelData channelData = list.get(position);
                DailyStatisticUtil.clickCategory(channelData.getCategoryId(),true);
                lastTopChannelData = channelData;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The first tab is reported as entered here because selecting the initial page does not
        // trigger onPageSelected.
        DailyStatisticUtil.clickCategory(list.get(0).getCategoryId(),true);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_tab;
    }

    /**
     * FragmentStatePagerAdapter can destroy pages that are off screen and call getItem again
     * later, so getItem builds a new fragment each time.
     */
    class VideoTabAdapter extends FragmentStatePagerAdapter {

        public VideoTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Every page gets the same page code plus its own channel name from the list.
            Bundle bundle = new Bundle();
            bundle.putString("pgCode","video_pg");
            bundle.putString("channelName", list.get(position).getName());

            // Position 0 opens the "/news/video_list" route, which VideoListFragment is registered
            // under; the cast requires the router to return a Fragment.
            if (position == 0) {
                //视频推荐
                return (Fragment) RouterHelper.open(mContext, "/news/video_list", bundle);
            }else if (position == 1) {
               // 直播
                LiveFragment liveFragment = new LiveFragment();
                // The live page is created directly rather than through the router, but it gets
                // the same bundle.
                liveFragment.setArguments(bundle);
                return liveFragment;
            }else if (position == 2) {
                //小视频
                return (Fragment) RouterHelper.open(mContext, "/news/fragment", bundle);
            }else {
                return null;
            }

        }

        @Override
        public int getCount() {
            // This is three once initView has filled the list.
            return list == null ? 0 : list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same list, so the tab labels follow the channel order.
            return list.get(position).getName();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
