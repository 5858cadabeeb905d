/*
 * Audio list screen at /news/NEWS_AUDIO_LIST that holds one AudioListFragment in R.id.content and
 * passes the launching intent's extras to it as its arguments.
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
import com.ixvatro.news.mvp.ui.fragment.audio.AudioListFragment;

//音频列表页
@Route(path = "/news/NEWS_AUDIO_LIST")
public class AudioListActivity extends BaseToolBarActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {


    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so returning here
        // keeps a second copy from being added on top.
        if (savedInstanceState != null) return;
        AudioListFragment fragment = new AudioListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content,fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate defaultToolBarDelegate) {

    }
}
