package com.ixvatro.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.live.mvp.ui.activity.VideoActivity;

/**
 * The /video/detail screen an article page's web bridge opens to watch one video: the full-screen
 * player, given "videoUrl" and "videoTitle"; with "fadeFinish" it fades out when closed.
 */
@Route(path = "/video/detail")
public class VideoDetailActivity extends VideoActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra(URL, intent.getStringExtra("videoUrl"));
        intent.putExtra(TITLE, intent.getStringExtra("videoTitle"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        if (getIntent().getBooleanExtra("fadeFinish", false)) {
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }
}
