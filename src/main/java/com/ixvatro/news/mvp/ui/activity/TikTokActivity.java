/*
 * Shows a vertically paged, one-video-per-screen feed that starts from a result, page and start
 * index passed in the intent; playback itself is handed to a video module through string-named
 * RouterDataManager calls. initView reads the extras and, when the result is OK, initRecyclerView
 * wires a paging layout manager, an adapter and a pull-up load-more footer. The layout manager's
 * callbacks call startPlay and initIntegral for each newly selected page, and mCurrentPosition
 * records the playing page so re-selection is ignored and only that page is released. Load-more
 * asks the presenter for the next batch after the adapter's max id, and onMoreResult appends it
 * and decides whether more can be loaded. Resume, pause and destroy are forwarded to the video and
 * comment modules.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.recycler.PSmartLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerTikTokComponent;
import com.ixvatro.news.mvp.contract.TikTokContract;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;
import com.ixvatro.news.mvp.ui.adapter.TikTokAdapter;
import com.ixvatro.news.widget.OnViewPagerListener;
import com.ixvatro.news.widget.TikTokRecyclerView;
import com.ixvatro.news.widget.ViewPagerLayoutManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can open the screen by path.
 */
@Route(path = "/news/tiktok")
public class TikTokActivity extends BaseSwipeBackActivity<TikTokPresenter> implements TikTokContract.View, OnLoadMoreListener {

    private TikTokRecyclerView mRecyclerView;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Taken from the intent's result; startPlay and the page callbacks index into it by adapter
     * position.
     */
    private List<NewsData> mVideoList;
    /**
     * Position last passed to startPlay; onPageSelected uses it to skip re-selecting the same page
     * and onPageRelease to release only the view that is playing.
     */
    private int mCurrentPosition;
    private NewsResult mVideoResult;
    /**
     * Start page from the "pos" extra, 0 when absent.
     */
    private int mIndex;
    /**
     * One map reused for every addTikTokView call, so each startPlay overwrites the previous
     * page's entries; the same map is handed to tikTokViewRelease.
     */
    private HashMap<String, Object> mHashMap;
    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP y against touchSlop to tell a swipe
     * from a tap.
     */
    private float downY;
    private int touchSlop;
    private RelativeLayout mRlCon;
    private TextView mTvTip;
    private ObjectAnimator mAlphaAnimator;
    private TikTokAdapter mTikTokAdapter;
    private PSmartLayout pSmartLayout;
    /**
     * While true, onPause leaves the video module running; onActivityResult sets it back to false.
     */
    private boolean isCommentEditActivityStart;

    /**
     * Setting this true makes the next onPause skip pausing the video.
     */
    public void setCommentEditActivityStart(boolean commentEditActivityStart) {
        isCommentEditActivityStart = commentEditActivityStart;
    }


    /**
     * Builds the Dagger component from the app component and this view, then injects this
     * activity, which is how mPresenter gets its instance.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTikTokComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tik_tok;
    }

    /**
     * Swipe image and transparent status bar are set before super.onCreate so they are in place
     * before the base class's own setup runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setForSWipeImage(true);
        StatusBarUtil.setTransparentForImageView(this, null);
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty override: requests to color the status bar do nothing here, leaving the transparent
     * bar set in onCreate.
     */
    @Override
    public void setStatusBarColor(int color) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setSwipeFromEdge(true);

        mHashMap = new HashMap<>();
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mRlCon = findViewById(R.id.rl_con);
        ImageView iv_back = findViewById(R.id.iv_back);
        mTvTip = findViewById(R.id.tv_tip);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mIndex = getIntent().getIntExtra("pos", 0);
        // Not null-checked: the intent must carry "mainVideoResult", otherwise setPage throws.
        mVideoResult = getIntent().getParcelableExtra("mainVideoResult");
        Page page = getIntent().getParcelableExtra("page");
        mVideoResult.setPage(page);
        // The list is only built for an OK result with data; otherwise mRecyclerView, pSmartLayout
        // and the adapter stay null.
        if (ResultUtil.isOK(mVideoResult) && mVideoResult.getData() != null) {
            mVideoList = mVideoResult.getData().getList();
            initRecyclerView();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Ignores the passed message and always shows the generic network error text.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(mContext, getString(R.string.net_error_message), Toast.LENGTH_LONG).show();
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.rv);
        pSmartLayout = findViewById(R.id.pSmartLayout);
        //点 "正在加载中" 改为  "加载中..."
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中...";
        //点 "点击或上拉加载更多" 改为  "加载完成"
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        // The footer text constants and this default creator are static, so they apply to every
        // SmartRefreshLayout created afterwards in the app, not just this one.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                 ClassicsFooter classicsFooter=  new ClassicsFooter(context);
                 return classicsFooter;
            }
        });
        // Pull-down refresh and auto load are off, so more pages come only from an explicit
        // pull-up, and only while the starting result reports more.
        pSmartLayout.setEnableRefresh(false);
        pSmartLayout.setEnableAutoLoadMore(false);
        pSmartLayout.setEnableOverScrollBounce(false);
        pSmartLayout.setEnableLoadMore(mVideoResult.isMore());
        pSmartLayout.setEnableScrollContentWhenLoaded(false);
        pSmartLayout.setOnLoadMoreListener(this);
        // Vertical paging manager showing one full-screen page at a time.
        layoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Plays the start page once the first layout is done, since startPlay needs an
                // attached child view.
                startPlay(mIndex);
                initIntegral(mVideoList.get(mIndex));
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Several pages may be released while scrolling; only the one currently playing
                // tears down the player view.
                if (mCurrentPosition == position) {
                    //释放当前页的播放视图
                    RouterDataManager.doVideoMethod(mContext, "tikTokViewRelease", mHashMap);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The same page can be reported again without a real page change; returning keeps
                // the current video from restarting.
                if (mCurrentPosition == position) {
                    return;
                }
                startPlay(position);
                initIntegral(mVideoList.get(position));
                mCurrentPosition = position;
            }


        });
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is only created for a non-empty list, which onLoadMore depends on for
        // getMaxId.
        if (!CheckUtils.isEmptyList(mVideoList)) {
            mTikTokAdapter = new TikTokAdapter(this, null, pSmartLayout);
            mRecyclerView.setAdapter(mTikTokAdapter);
            mTikTokAdapter.setData(mVideoList, mVideoResult.getPage());
            // Jumps straight to the tapped item so onInitComplete plays page mIndex.
            mRecyclerView.scrollToPosition(mIndex);
        }
        mRecyclerView.setOnTouchEventRecyclerView(new TikTokRecyclerView.OnTouchEventRecyclerView() {
            @Override
            public void onDispatchActionUp(MotionEvent event) {

                // Positive moveY means the finger moved down, toward earlier pages; e.g. down at
                // 500 and up at 620 gives 120, which counts as a swipe if touchSlop is, say, 24.
                float moveY = event.getY() - downY;
                if (Math.abs(moveY) > touchSlop) {
                    // Pulling down while the first item is fully visible: a toast says the top is
                    // reached when page 0 is playing.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && moveY > 0) {
                        if (mCurrentPosition == 0) {
                            ToastUtils.showShort(mContext, "已经到顶了");
                        } else {
                            mTvTip.setVisibility(View.GONE);
                        }
                    } else if (!mVideoResult.isMore() && layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.getItemCount() - 1) && moveY < 0) {

                        // Reached only when no more data can load, the last item is fully visible
                        // and the finger moved up.
                        ToastUtils.showShort(mContext, "已经到底了");
                    } else if (mTvTip.getVisibility() == View.VISIBLE) {
                        mTvTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onDispatchActionDown(MotionEvent event) {
                // Stored for the ACTION_UP comparison.
                downY = event.getY();
            }
        });


    }

    /**
     * Keyframes 1, 1, 0 over 3000 ms keep the tip fully opaque for about the first half, then fade
     * it out; the animator is built once and restarted on later calls.
     */
    private void tipAnimator() {
        if (mTvTip != null) {
            if (mAlphaAnimator == null) {
                mAlphaAnimator = ObjectAnimator.ofFloat(mTvTip, "alpha", 1, 1, 0);
                mAlphaAnimator.setDuration(3000);
            }
            mAlphaAnimator.start();
        }
    }


    /**
     * 开始播放
     *
     * @param position
     */
    private void startPlay(int position) {
        // Uses the RecyclerView's first attached child as the current page view rather than
        // looking it up by position, relying on the pager showing one page at a time.
        View itemView = mRecyclerView.getChildAt(0);

        RelativeLayout itemLayout = itemView.findViewById(R.id.msg_item_tik_tok_layout);
        FrameLayout videoContainer = itemLayout.findViewById(R.id.msg_item_tik_tok_container);
        LinearLayout llRight = itemLayout.findViewById(R.id.ll_right);
        TextView tvFabulous = llRight.findViewById(R.id.tv_fabulous);
        NewsData data = mVideoList.get(position);
        String videoImgUrl = data.getImageUrl();
        // Plays only when the first media has at least one resource; otherwise nothing is added,
        // but mCurrentPosition still moves to this page.
        if (CheckUtils.isNoEmptyList(data.getMedias()) && CheckUtils.isNoEmptyList((data.getMedias().get(0).getResources()))) {
            String url = data.getMedias().get(0).getResources().get(0).getUrl();
            ImageView cover = new PImageView(mContext);
            // These keys are what the video module's addTikTokView receives, including the
            // container to place the player in and the cover view.
            mHashMap.put("tag", TAG);
            mHashMap.put("tvFabulous", tvFabulous);
            mHashMap.put("videoImgUrl", videoImgUrl);
            mHashMap.put("url", url);
            mHashMap.put("position", position);
            mHashMap.put("videoContainer", videoContainer);
            mHashMap.put("cover", cover);
            mHashMap.put("title", data.getListTitle());
            mHashMap.put("articleId", data.getArticleId());
            // The UTC date string is turned into a long, then into a string by concatenation.
            mHashMap.put("date", "" + TimeUtils.utc2Long(data.getDate()));
            RouterDataManager.doVideoMethod(mContext, "addTikTokView", mHashMap);
            // The cover image is loaded after the view is handed over, with black as placeholder.
            ImageUtils.loadImage(mContext, cover, videoImgUrl, R.color.black, false);
        }
        mCurrentPosition = position;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next 20 items after the adapter's max id, from the network only.
        if (mPresenter != null) {
            mPresenter.getMainVideoList(RxCacheUtil.ONLY_NET, mTikTokAdapter.getMaxId(), "20");
        }
    }

    @Override
    protected void onResume() {
        RouterDataManager.doVideoMethod(this, "onResume", null);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Skips pausing while the flag is set, so playback is not paused for that screen change.
        if(!isCommentEditActivityStart) {
            RouterDataManager.doVideoMethod(this, "onPause", null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the video, closes the comment dialog and cancels the tip fade so it does not run
        // against a destroyed view.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        RouterDataManager.doCommentMethod(mContext, "showCommentDialogDestroy", null);
        if (mAlphaAnimator != null) {
            mAlphaAnimator.cancel();
        }
        super.onDestroy();
    }


    /**
     * finishLoadMore runs first so the footer stops on every result; only an OK result replaces
     * mVideoResult, which the touch handler reads for isMore, and appends items.
     */
    @Override
    public void onMoreResult(NewsResult result) {
        pSmartLayout.finishLoadMore();

        if (ResultUtil.isOK(result) && result.getData() != null) {
            mVideoResult = result;
            mTikTokAdapter.addMoreData(result.getData().getList(), result.getPage(),mRecyclerView);
            pSmartLayout.setEnableLoadMore(result.isMore());
        }
    }

    @Override
    public void hideLoading() {
        pSmartLayout.finishLoadMore();
    }

    /**
     * The flag is cleared on every result; the comment module is only called when result data is
     * present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isCommentEditActivityStart = false;
        if (data != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("requestCode", requestCode);
            params.put("resultCode", resultCode);
            params.put("data", data);
            RouterDataManager.doCommentMethod(this, "commentSuccessResult", params);
        }
    }

    /**
     * Runs only with a network connection, reporting "read_article" with the item's share URL, or
     * "" for a null item; a non-null success result is shown as a toast and failures are ignored.
     */
    private void initIntegral(NewsData itemData) {
        if (NetworkUtils.isNetConnected(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", "read_article");
            params.put("share", itemData == null ? "" : itemData.getShareUrl());
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    if (null != result) {
                        ToastUtils.showShort(BaseApplication.getContext(), (String) result);
                    }
                }

                @Override
                public void onFailed(String error) {

                }
            });
            RouterDataManager.doUserMethod(mContext, "integral", params);
        }

    }
}
