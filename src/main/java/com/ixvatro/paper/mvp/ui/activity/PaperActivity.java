/*
 * Hosts one PaperMergeFragment full screen and passes the launching intent's extras to it as
 * fragment arguments. The toolbar is hidden and swipe-back is turned off. It is opened through the
 * "/paper/activity" route, which PaperSelectActivity uses with a "paperName" extra.
 */
package com.ixvatro.paper.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.paper.R;
import com.ixvatro.paper.mvp.ui.fragment.PaperMergeFragment;

@Route(path = "/paper/activity")
public class PaperActivity extends BaseToolBarActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base class runs its
        // own setup.
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper;
    }

    @Override
    public void setStatusBarColor(int color) {
        // Ignores the color argument and makes the status bar transparent.
        StatusBarUtil.setTransparentForImageView(mContext, null);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        PaperMergeFragment mergeFragment=new PaperMergeFragment();
        mergeFragment.setArguments(getIntent().getExtras());
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, and adding it again would stack a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content,mergeFragment).commitAllowingStateLoss();
        }
        setSwipeEnabled(false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void initToolbar(@Nullable ToolBarDelegate mToolBar) {
        mToolBar.setToolbarVisible(false);
    }



}
