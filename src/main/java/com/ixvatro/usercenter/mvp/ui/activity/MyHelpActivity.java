/*
 * Shows the help screen by asking the router for a fragment and adding it to the content container
 * on first creation only. The component, toolbar and data hooks do nothing, so all content comes
 * from that fragment.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;

@Route(path = "/usercenter/myhelp")
public class MyHelpActivity extends BaseToolBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_help;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // After a restore, the fragment manager re-adds the earlier fragment itself, so adding one
        // here as well would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        // The router result is cast, so this path must resolve to a Fragment; any other object
        // throws ClassCastException here.
        Fragment fragment= (Fragment) RouterHelper.open(mContext,"/news/myHelp");
        // commitAllowingStateLoss does not throw if state was already saved, but the add can then
        // be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
