/*
 * Plays one video full screen from the URL, TITLE, COVERVIEW and SIZE intent extras, which
 * BaseLiveViewHolder fills when a video cover is tapped. initView shows the title and cover, then
 * asks a video module to add its player into the frame layout, reaching it by method name through
 * RouterDataManager.doVideoMethod. The videoParams map built there is passed to every later call.
 * onPause pauses playback and records whether it was running, onRestart resumes only in that case,
 * and onDestroy stops the player.
 */
package com.ixvatro.live.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.live.R;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

public class VideoActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private FrameLayout mFlVideo;
    private ImageView mVideoCover;
    private TextView mTitle;
    private ImageView mIvClose;
    /**
     * Intent extra keys. Callers must use these constants so that initView can read the values
     * back.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String COVERVIEW = "coverView";
    public static final String SIZE = "size";
    /**
     * Set on every onPause to whether the player was running, and read by onRestart to decide
     * whether to resume.
     */
    public boolean isPauseVideo;
    private View mRlContainer;
    private ImageView mBtnPlay;
    /**
     * Created in initView, so the lifecycle calls below rely on initView having run first.
     */
    private HashMap<String, Object> videoParams;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void setStatusBarColor(int colorId) {//设置状态栏颜色
        // The colorId argument is not used. The status bar is always set to R.color.black.
        StatusBarUtil.setColor(mContext, R.color.black);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String title = intent.getStringExtra(TITLE);
        String coverView = intent.getStringExtra(COVERVIEW);
        String size = intent.getStringExtra(SIZE);

        mFlVideo = findViewById(R.id.fl_video);
        mVideoCover = findViewById(R.id.videoCover);
        mIvClose = findViewById(R.id.iv_close);
        mTitle = findViewById(R.id.title);
        mIvClose.setOnClickListener(this);
        mTitle.setText(title);
        // Empties the container before the video module adds its player view to it.
        mFlVideo.removeAllViews();
        // The cover is only loaded for a non-empty cover URL, so the view otherwise keeps whatever
        // its layout gives it.
        if (!TextUtils.isEmpty(coverView)) {
            ImageUtils.loadImage(this, mVideoCover, coverView, 0, false);

        }

        videoParams = new HashMap<>();
        videoParams.put("container", mFlVideo);
        videoParams.put("coverView", mVideoCover);
        videoParams.put("url", url);
        videoParams.put("title", title);
        videoParams.put("size", size);
        videoParams.put("isPlay", true);
        RouterDataManager.doVideoMethod(mContext,"addMultiVideoView",videoParams);




    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The module's answer comes back as an Object and is cast to boolean. It decides both the
        // pause here and the later resume in onRestart.
        isPauseVideo = (boolean) RouterDataManager.doVideoMethod(this,"isMultiPlaying",videoParams);
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(this,"onPauseMulti",videoParams);

        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after the activity was stopped, so a video paused in onPause resumes
        // on return but not on the first start.
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(this,"onResumeMulti",videoParams);
        }
    }

    @Override
    public void swipeBack() {
        super.swipeBack();
        // Replaces the exit animation with a fade-out after the base class has handled the swipe.
        overridePendingTransition(0, R.anim.common_live_fade_out);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback using the same params map that initView built for adding the player.
        RouterDataManager.doVideoMethod(mContext,"stopMultiVideo",videoParams);

    }
}
