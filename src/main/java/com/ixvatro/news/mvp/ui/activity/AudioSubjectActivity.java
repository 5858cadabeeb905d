/*
 * Audio subject screen at /news/NEWS_AUDIO_SUBJECT that hides the toolbar, uses a dark status bar
 * and hosts one AudioSubjectFragment in R.id.content. onCreate sets the swipe-image flag before
 * the base class builds the screen, and initView adds the fragment only on a fresh start.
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
import com.ixvatro.news.mvp.ui.fragment.audio.AudioSubjectFragment;

//音频专题页
@Route(path = "/news/NEWS_AUDIO_SUBJECT")
public class AudioSubjectActivity extends BaseToolBarActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_subject;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This must come before super.onCreate so the base class sees the flag while it sets up
        // the screen.
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void setStatusBarColor(int backgroundColor) {
        // The backgroundColor argument is not used; dark mode is applied to mContext instead.
        StatusBarUtil.setDarkMode(mContext);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Extras from the launching intent become the fragment's arguments as they are.
        // A recreated activity keeps the fragment restored by the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        AudioSubjectFragment fragment = new AudioSubjectFragment();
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
