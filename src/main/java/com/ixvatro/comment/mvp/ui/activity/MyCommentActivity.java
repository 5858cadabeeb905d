/*
 * Shows two tabs of MyCommentFragment in a ViewPager linked to a sliding tab bar. The first tab's
 * fragment has no arguments and the second gets flag "1". Swipe-back is enabled only while the
 * first tab is selected, and the back icon closes the screen. No dependency injection is set up.
 */
package com.ixvatro.comment.mvp.ui.activity;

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
import com.ixvatro.comment.R;
import com.ixvatro.comment.mvp.ui.fragment.MyCommentFragment;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.tablayout.SlidingTabLayout;

@Route(path = "/comment/my_comment")
public class MyCommentActivity extends BaseSwipeBackActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private ImageView mBack;
    private SlidingTabLayout mTab;
    private ViewPager mViewPager;
    /**
     * Overwritten in onCreate by the intent extra, so it becomes null rather than "" when that
     * extra is absent.
     */
    private String aiuiIntent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set during whatever the base
        // class runs there.
        aiuiIntent = getIntent().getStringExtra("common_aiui_intent_key");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        mBack = (ImageView) findViewById(R.id.back_icon);
        mTab = (SlidingTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mBack.setOnClickListener(this);
        mViewPager.setAdapter(new VPAdater(getSupportFragmentManager()));
        mTab.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        back();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tab 0 turns swipe-back on and every other tab turns it off.
        if (position == 0) {
            setSwipeEnabled(true);
        } else {
            setSwipeEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class VPAdater extends FragmentStatePagerAdapter {
        public VPAdater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is built on each call. Only position 1 gets arguments, flag "1",
            // and getCount fixes the pages at two.
            MyCommentFragment myCommentFragment = MyCommentFragment.newInstance();
            if (position == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "1");
                myCommentFragment.setArguments(bundle);
            }

            return myCommentFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the second title.
            if (position == 0) {
                return "我的评论";
            }
            return "评论我的";
        }
    }
}
