/*
 * Audio category screen, reached through the router path /news/NEWS_AUDIO_CATEGORY. It supplies
 * its layout, hides the toolbar and puts the status bar into dark mode, and leaves its other setup
 * hooks empty.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.news.R;

//音频类型列表页面
@Route(path = "/news/NEWS_AUDIO_CATEGORY")
public class AudioCategoryActivity extends BaseToolBarActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_category;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The swipe-image flag is set before super.onCreate, so it is already in place when the
        // base class builds the screen.
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void setStatusBarColor(int backgroundColor) {
        StatusBarUtil.setDarkMode(mContext);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate defaultToolBarDelegate) {

    }
}
