package com.ixvatro.live.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveDetailResult;
import com.ixvatro.live.di.component.DaggerLiveRoomComponent;
import com.ixvatro.live.mvp.contract.LiveRoomContract;
import com.ixvatro.live.mvp.presenter.LiveRoomPresenter;
import com.ixvatro.live.mvp.ui.fragment.ChatRoomFragment;
import com.ixvatro.live.mvp.ui.fragment.LiveRoomFragment;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

/**
 * 直播详情: 头部是直播流 (或封面) 和状态, 下面两页: 直播间 (主持人发布的内容, 轮询更新) 和聊天室 (留言).
 */
@Route(path = "/live/live_detail")
public class LiveRoomActivity extends BaseViewActivity<LiveRoomPresenter> implements LiveRoomContract.View {
    /** 直播状态: 直播中 */
    public static final String STATUS_LIVING = "2";
    private static final int REQUEST_COMMENT = 2000;

    /**
     * 离开页面时是否暂停直播流; 去写留言时置为 false, 回来后恢复.
     */
    public boolean isPauseVideo = true;

    private String articleId;
    private String title;
    private TextView mTitle;
    private TextView mStatus;
    private ImageView mCover;
    private FrameLayout mVideo;
    private TextView mTabLive;
    private TextView mTabChat;
    private ViewPager mViewPager;
    private LiveRoomFragment liveRoomFragment;
    private ChatRoomFragment chatRoomFragment;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLiveRoomComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTitle = findViewById(R.id.title);
        mStatus = findViewById(R.id.liveStatus);
        mCover = findViewById(R.id.videoCover);
        mVideo = findViewById(R.id.fl_video);
        mTabLive = findViewById(R.id.tabLive);
        mTabChat = findViewById(R.id.tabChat);
        mViewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        findViewById(R.id.btnComment).setOnClickListener(v -> comment());
        mTabLive.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        mTabChat.setOnClickListener(v -> mViewPager.setCurrentItem(1));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        title = intent.getStringExtra("title");
        mTitle.setText(title);

        Bundle args = new Bundle();
        args.putString("articleId", articleId);
        args.putString("title", title);
        liveRoomFragment = new LiveRoomFragment();
        liveRoomFragment.setArguments(args);
        chatRoomFragment = new ChatRoomFragment();
        chatRoomFragment.setArguments(new Bundle(args));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? liveRoomFragment : chatRoomFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
        mPresenter.getLiveDetail(articleId);
    }

    private void selectTab(int position) {
        mTabLive.setSelected(position == 0);
        mTabChat.setSelected(position == 1);
    }

    @Override
    public void onLiveDetailResult(LiveDetailResult result) {
        if (!ResultUtil.isOK(result) || result.getData() == null) {
            return;
        }
        LiveDetailResult.LiveDetail detail = result.getData();
        if (!TextUtils.isEmpty(detail.getTitle())) {
            title = detail.getTitle();
            mTitle.setText(title);
        }
        boolean living = STATUS_LIVING.equals(detail.getLiveStatus());
        mStatus.setText(statusText(detail.getLiveStatus()));
        ImageUtils.loadImage(this, mCover, detail.getLiveImage(), 0, false);
        if (!TextUtils.isEmpty(detail.getLiveVideo())) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("container", mVideo);
            params.put("coverView", mCover);
            params.put("title", title);
            params.put("url", detail.getLiveVideo());
            params.put("articleId", articleId);
            params.put("date", detail.getBeginTime());
            params.put("isLive", living);
            RouterDataManager.doVideoMethod(this, "addLiveView", params);
        }
    }

    private String statusText(String status) {
        if ("1".equals(status)) {
            return "预告";
        } else if (STATUS_LIVING.equals(status)) {
            return "直播中";
        }
        return "回顾";
    }

    /**
     * 直播间轮询发现直播已结束.
     */
    public void updateComplete() {
        mStatus.setText(statusText("3"));
    }

    private void comment() {
        isPauseVideo = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("sysCode", "live");
        params.put("categoryId", "");
        params.put("isReply", false);
        RouterDataManager.doCommentMethod(this, "comment", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == RESULT_OK && data != null) {
            String item = data.getStringExtra("data");
            if (!TextUtils.isEmpty(item)) {
                mViewPager.setCurrentItem(1);
                chatRoomFragment.appendTmpData(item);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isPauseVideo) {
            RouterDataManager.doVideoMethod(this, "onPause", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isPauseVideo) {
            isPauseVideo = true;
        }
        RouterDataManager.doVideoMethod(this, "onResume", null);
    }

    @Override
    protected void onDestroy() {
        RouterDataManager.doVideoMethod(this, "stopVideo", null);
        super.onDestroy();
    }

}
