/*
 * Two-page screen at /gov/my_sub. A ViewPager holds two MyGovSubFragment pages, each told which
 * list to load through a "type" argument: page 0 gets "2" and page 1 gets "1". onCheckedChanged
 * moves the pager to the matching page, and onClick goes back. The page-change callbacks are
 * registered but have empty bodies.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.gov.R;
import com.ixvatro.gov.mvp.ui.fragment.MyGovSubFragment;

@Route(path = "/gov/my_sub")
public class MyGovSubActivity extends BaseToolBarActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Set in initView, so onCheckedChanged must not run before initView.
     */
    private ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gov_org;
    }

    @Override
    public boolean useToolBar() {
        return true;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Uses the support fragment manager, so the pages' state follows this activity's
        // lifecycle.
        mViewPager.setAdapter(new VPAdater(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        back();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only R.id.left selects page 0. Any other checked id, including -1 when the group is
        // cleared, selects page 1.
        if (checkedId == R.id.left) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentStatePagerAdapter may destroy off-screen pages and call getItem again. Each call
     * builds a new fragment with its arguments, so a recreated page gets the same type.
     */
    class VPAdater extends FragmentStatePagerAdapter {

        public VPAdater(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            MyGovSubFragment myGovSubFragment=new MyGovSubFragment();
            Bundle bundle=new Bundle();
            // Positions run only 0 and 1 because getCount is 2. Position 0 maps to type "2", and
            // every other position maps to "1".
            if(position==0){
                bundle.putString("type","2");
            }else{
                bundle.putString("type","1");
            }
            myGovSubFragment.setArguments(bundle);
            return myGovSubFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }



}
