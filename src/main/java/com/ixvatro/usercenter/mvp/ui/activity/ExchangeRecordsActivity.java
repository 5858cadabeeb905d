/*
 * Shows exchange records in three swipeable tabs, one per status. initView measures the screen so
 * each tab gets a third of its width. It then binds a pager whose adapter builds one records
 * fragment per tab, each with its own status code, and links the tab strip to the pager.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.mvp.ui.fragment.ExchangeItemRecordsFragment;

@Route(path = "/usercenter/ExchangeRecords")
public class ExchangeRecordsActivity extends BaseToolBarActivity {

    /**
     * Order matters: index i is both the tab title and the position that getItem maps to a status,
     * and the array length sets the page count.
     */
    private String[] titles = new String[]{"未使用", "已使用", "已过期"};

    private ViewPager mVpRecords;
    private SlidingTabLayout mtlRecords;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_records;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setSwipeFromEdge(true);
        mtlRecords = findViewById(R.id.tl_records);
        mVpRecords = findViewById(R.id.vp_records);
        // A limit of 2 keeps both neighbours of any page alive; with three pages, all fragments
        // stay created.
        mVpRecords.setOffscreenPageLimit(2);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;

        // Tab width is the screen's pixel width split three ways; for example, 1080 px gives 360
        // px, and integer division drops any remainder.
        mtlRecords.setTabWidthPx(screenWidth / 3);

        DetailPageAdapter mAdapter = new DetailPageAdapter(getSupportFragmentManager());
        mVpRecords.setAdapter(mAdapter);
        mtlRecords.setViewPager(mVpRecords);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public class DetailPageAdapter extends FragmentPagerAdapter {

        public DetailPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map 0 to "2", 1 to "4" and 2 to "3", not in numeric order. Because
            // getCount returns 3, the empty default is never passed on.
            String status = "";
            if (position == 0) {
                status = "2";
            } else if (position == 1) {
                status = "4";
            } else if (position == 2) {
                status = "3";
            }
            return ExchangeItemRecordsFragment.newInstance(status);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
