/*
 * Two-tab screen that shows an AskSelectLocalFragment on each page of a ViewPager, with a
 * SlidingTabLayout bound to the pager for the tab titles. The back icon closes it, the "more"
 * button opens the help route, and any child activity that returns RESULT_OK closes it too. It
 * builds no injected component and turns off the shared toolbar, using the layout's own header
 * views instead.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.mvp.ui.fragment.AskSelectLocalFragment;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/edit_step0")
public class AskEditStep0Activity extends BaseToolBarActivity {
    private ViewPager mViewPage;
    private SlidingTabLayout mTab;
    private ImageView mBack_icon;


    /**
     * Left empty: nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_edit_step0;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack_icon = (ImageView) findViewById(R.id.back_icon);
        mViewPage = (ViewPager) findViewById(R.id.vp);
        mTab = (SlidingTabLayout) findViewById(R.id.tabLayout);


        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.open(mContext, "/ask/ask_help");
            }
        });

        // The adapter is attached before setViewPager so the tab strip can read the page count and
        // titles from it.
        mViewPage.setAdapter(new VPAdater(getSupportFragmentManager()));
        mTab.setViewPager(mViewPage);
        // All three callbacks are empty, so page changes trigger no extra work here.
        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        setSwipeFromEdge(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public void showMessage(@NonNull String message) {
        super.showMessage(message);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    /**
     * Any RESULT_OK closes this screen whatever the request code, so a flow started from here
     * unwinds through it; other result codes leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            back();
        }
    }

    /**
     * Fixed two-page adapter. FragmentStatePagerAdapter may call getItem again after a page is
     * dropped, so each call builds a fresh fragment.
     */
    class VPAdater extends FragmentStatePagerAdapter {
        public VPAdater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 passes true to newInstance and every other position passes false; with
            // getCount at 2, that other position is exactly position 1.
            if (position == 0) {
                return AskSelectLocalFragment.newInstance(true);
            }
            return AskSelectLocalFragment.newInstance(false);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles must stay in step with getItem: position 0 is the provincial-department tab
            // and position 1 is the local-leader tab.
            if (position == 0) {
                return "省政府部门";
            }
            return "地方领导";
        }
    }
}
