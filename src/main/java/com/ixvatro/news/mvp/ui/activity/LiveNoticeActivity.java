/*
 * Hosts a single LiveFragment in R.id.content with its isNotice argument set to true. initView
 * adds the fragment only when the container is empty. A fragment the manager restored after
 * recreation is therefore kept rather than stacked with a second one. The toolbar and injection
 * hooks do nothing.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;
import com.ixvatro.news.mvp.ui.fragment.LiveFragment;

@Route(path = "/news/NEWS_LIVE_NOTICE")
public class LiveNoticeActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Checking the container rather than savedInstanceState also covers any later call of
        // initView on a screen that is already filled.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            return;
        }
        LiveFragment liveFragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotice", true);
        liveFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.content, liveFragment).commitAllowingStateLoss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
