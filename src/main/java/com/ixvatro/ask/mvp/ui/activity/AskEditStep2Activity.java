/*
 * Hosts a single content fragment obtained from the router path "/ask/edit_step2_fragment". The
 * fragment is added to R.id.content_main under TAG_ASKEDITSTEP2 the first time the activity is
 * created. A result with request code 90 and RESULT_OK is passed back to the caller and closes the
 * screen.
 */
package com.ixvatro.ask.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.ask.R;
import com.ixvatro.ask.mvp.ui.fragment.AskEditStep2Fragment;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.router.RouterHelper;

@Route(path = "/ask/edit_step2")
public class AskEditStep2Activity extends BaseToolBarActivity {
    private AskEditStep2Fragment mFragment;
    public static final String TAG_ASKEDITSTEP2 = "tag_askedit_step2";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_content;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // On recreation the FragmentManager restores the fragment it already held, so adding it
        // again would stack a second copy. mFragment stays null in that case, and the fragment can
        // be found by its tag.
        if (savedInstanceState != null) {
            return;
        }
        // 添加内容Fragment
        mFragment = getFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.content_main, mFragment, TAG_ASKEDITSTEP2);
        transaction.commit();
        // Runs the commit at once so the fragment is attached when initView returns, not on a
        // later main-thread pass.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 90 && resultCode == RESULT_OK) {
            // 退出
            setResult(RESULT_OK);
            back();
        }

    }

    /**
     * 获取Fragment
     */
    private AskEditStep2Fragment getFragment() {

        // The cast assumes the route resolves to an AskEditStep2Fragment; any other object throws
        // a ClassCastException here.
        return (AskEditStep2Fragment) RouterHelper.open(this, "/ask/edit_step2_fragment");
    }
}
