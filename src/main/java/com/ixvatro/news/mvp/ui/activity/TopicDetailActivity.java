/*
 * Shows a topic detail screen: a list of article blocks under a header with an image or an inline
 * video, a tab strip that follows the block being read, and a top bar that fades in as the header
 * scrolls away. initView reads the intent extras and builds the list, adapter and header. initData
 * asks the presenter for the topic, first with RxCacheUtil.ONLY_CACHE and then through
 * refreshDataFromNet with ONLY_NET. Each response reaches onTopicDetailResult, which fills the
 * header, adapter and tabs and records topicDetailData, the state most other methods read. Paging
 * runs loadMoreDataFromNet or a block's own button, then loadMore, the presenter's getBlockMore,
 * and finally onTopicBlockMore.
 */
package com.ixvatro.news.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ScrollUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.tablayout.xtablayout.XTabLayout;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicBlock;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.di.component.DaggerTopicDetailComponent;
import com.ixvatro.news.mvp.contract.TopicDetailContract;
import com.ixvatro.news.mvp.presenter.TopicDetailPresenter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.TopicAdapter;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

/**
 * Registered under the "/news/topic" route path, so callers open this screen by path and pass the
 * extras that initView reads.
 */
@Route(path = "/news/topic")
public class TopicDetailActivity extends BaseSwipeBackActivity<TopicDetailPresenter> implements TopicDetailContract.View, SimpleRecyclerListener, TopicAdapter.TopicBlockLoadMoreListener {

    /**
     * Taken from the "articleId" intent extra. It keys the presenter requests, collection, history
     * and every analytics event.
     */
    private String articleId;
    /**
     * Built in initView from ReadStatusCommon.NEWS_SUBJECT, "_" and the article id. It is given to
     * the adapter, and its read status is deleted before each network refresh.
     */
    protected String belongCategoryId;
    private String sysCode;
    /**
     * Starts as the intent extra and is replaced by the loaded data's view type. It decides how
     * the header title is shown.
     */
    private String viewType;

    private SimpleRecyclerView simpleRecyclerView;
    private RecyclerView mRecyclerView;
    private TopicAdapter adapter = null;
    private PDEmptyView mPDEmptyView;
    /**
     * Starts as the intent's "url" extra. eventIn and evenLeave replace it with the share URL once
     * data has loaded.
     */
    private String url = "";
    /**
     * Created on the first More click and then reused. Its share parameters are built from
     * topicDetailData at that moment, so later results do not update them.
     */
    private DetailMoreDialog detailMoreDialog;
    private TextView mTop;
    private View mTitleTab;
    private TextView headTitle;
    private TextView headDesc;
    private ImageView headImg;
    private FrameLayout mMediaContent;
    private TextView mTv_video_time;
    private View mCoverLay;
    private View mStatusBar;
    private TextView mTopicTitle;
    private ImageView mBack;
    private ImageView mMore;
    private FrameLayout mAudioContainer;
    /**
     * Holds the audio container view. It is passed to the music module's addFloatingAudioView on
     * every onResume.
     */
    private HashMap<String, Object> params;

    private String rec_requestid;
    private XTabLayout mTab;
    /**
     * Maps block id to tab index. setTabData fills it, and the scroll listener uses it to pick the
     * tab for the block on screen.
     */
    private HashMap<String, Integer> tabHash = new HashMap<>();
    private TopicDetailData topicDetailData;
    /**
     * Stops refreshDataFromNet from starting a second network request while one is pending.
     * onTopicDetailResult clears it.
     */
    private boolean isLoading;
    /**
     * Height of the media container, measured after layout. It is the scroll distance over which
     * the top bar fades in, and it stays 0 until measured.
     */
    private int headHeight = 0;
    private boolean isOnlyWifi = false;
    /**
     * Both flags come from the mine module in initData. When image mode is off, an empty URL is
     * loaded so only the placeholder shows.
     */
    private boolean isImgMode = true;
    private LinearLayoutManager layoutManager;
    private View headView;
    private int recyclerViewHeight;
    /**
     * Status bar height, read before the base class's onCreate runs.
     */
    private int statusHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setForSWipeImage(true);
        statusHeight = StatusBarUtil.getStatusBarHeight(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the Dagger component from the app component and this view, then injects mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTopicDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Missing extras stay null. A null articleId makes belongCategoryId end in "_null" through
        // string concatenation.
        articleId = getIntent().getStringExtra("articleId");
        url = getIntent().getStringExtra("url");
        rec_requestid = getIntent().getStringExtra("rec_requestid");
        belongCategoryId = ReadStatusCommon.NEWS_SUBJECT + "_" + articleId;
        viewType = getIntent().getStringExtra("viewType");
        sysCode = getIntent().getStringExtra("sysCode");
        simpleRecyclerView = findViewById(R.id.list);
        mTab = findViewById(R.id.tab);
        mTitleTab = findViewById(R.id.titleTab);
        mTopicTitle = findViewById(R.id.topicTitle);
        mBack = findViewById(R.id.back);
        mMore = findViewById(R.id.more);
        mAudioContainer = findViewById(R.id.audioContainer);
        params = new HashMap<>();
        params.put("container", mAudioContainer);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        // The list uses TopicLayoutManager so tab clicks can call scrollToPositionWithOffset on
        // it.
        layoutManager = new TopicLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Divider of height 1 with margin 15 on the left and right. The callback below decides
        // which rows skip it.
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    // Returns true to omit the divider for position 0, for position equal to
                    // count, for focus, subject and card items, and for the other listed view
                    // types.
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int itemViewType, int count) {
                        //最后一条item不显示分割线，第一条也不显示
                        return position == count || position == 0 || NewsListHelper.TYPE_FOCUS == itemViewType || NewsListHelper.TYPE_SUBJECT == itemViewType ||
                                NewsListHelper.TYPE_CARD == itemViewType || 819 == itemViewType
                                || 1 == itemViewType || 2 == itemViewType || 3 == itemViewType;
                    }
                })
                .build();
        mRecyclerView.addItemDecoration(divider);
        adapter = new TopicAdapter(this);
        adapter.setList(mRecyclerView);
        adapter.setBelongCategoryId(belongCategoryId);
        // The empty view starts in loading mode at a fixed 400dp, converted to pixels. hideLoading
        // later switches it to the empty image, and showErrorView switches it to error mode.
        mPDEmptyView = PDEmptyView.createView(this);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
        mPDEmptyView.setLoadingMode();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceParameter.dip2px(mContext, 400));
        mPDEmptyView.setLayoutParams(layoutParams);
        adapter.setEmptyView(mPDEmptyView);
        // Paging starts DISABLED. onTopicDetailResult turns on PULL_FROM_END only for block type
        // "1" whose first block has articles.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(this)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();
        simpleRecyclerView.setConfig(config);
        adapter.setListener(this);
        // The header is inflated without a parent. onTopicDetailResult attaches it to the adapter
        // once, guarded by headViewAdded.
        headView = LayoutInflater.from(this).inflate(R.layout.news_item_single_image_header, null, false);
        headImg = headView.findViewById(R.id.img);
        mMediaContent = headView.findViewById(R.id.mediaContent);
        mTv_video_time = headView.findViewById(R.id.tv_video_time);
        mCoverLay = headView.findViewById(R.id.coverLay);
        headTitle = headView.findViewById(R.id.title);
        headDesc = headView.findViewById(R.id.desc);
        adapter.setHeaderAndEmpty(true);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a topic has loaded, because the dialog's share parameters come
                // from topicDetailData.
                if (topicDetailData == null) {
                    return;
                }
                if (detailMoreDialog == null) {
                    detailMoreDialog = new DetailMoreDialog(mContext);
                    detailMoreDialog.setType(3, articleId);
                    detailMoreDialog.setParams(toShaPrrams(topicDetailData));
                    detailMoreDialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                        @Override
                        public void onClickFontSize() {
                        }

                        @Override
                        public void onClickDownload() {
                        }

                        @Override
                        public void onClickRefresh() {
                        }

                        // isCollect true means the topic is already collected, so the request goes
                        // to deleteCollection; otherwise it goes to addCollection. The date is
                        // parsed from UTC to a long and sent as a string, and an empty list title
                        // falls back to the title.
                        @Override
                        public void onClickCollect(final boolean isCollect) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("articleId", articleId);
                            params.put("sysCode", sysCode);
                            params.put("type", "subject");
                            params.put("date", "" + TimeUtils.utc2Long(topicDetailData.getDate()));
                            params.put("link", "");
                            params.put("images", topicDetailData.getImage());
                            if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                                params.put("listTitle", topicDetailData.getListTitle());
                            } else {
                                params.put("listTitle", topicDetailData.getTitle());
                            }
                            params.put("tags", "专题");
                            params.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object obj) {

                                    // Collect analytics are sent only on a successful add, not on
                                    // a removal.
                                    if (isCollect) {
                                        ToastUtils.showShort(mContext, R.string.collect_cancel);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.collect_success);
                                        RecommendAnalysisUtils.eventCollect(mContext, articleId, rec_requestid);
                                        FZAnalyticsUtil.getInstance().eventArticleCollect(topicDetailData.getCategoryName(),articleId);

                                    }
                                }

                                @Override
                                public void onFailed(String message) {
                                    ToastUtils.showShort(mContext, R.string.collect_failed);
                                }
                            });
                            if (isCollect) {
                                RouterDataManager.
                                        doUserMethod(mContext, "deleteCollection", params);
                            } else {
                                RouterDataManager.
                                        doUserMethod(mContext, "addCollection", params);
                            }
                        }

                        @Override
                        public void onShareClick() {
                        }

                        @Override
                        public void onShareSuccess(String type) {

                        }
                    });
                }
                detailMoreDialog.show();
            }
        });

        addIgnoreView(mTab);
        addVoiceView();
        // Records the list height after its layout pass, because it is 0 before the view is
        // measured.
        ScrollUtils.addOnGlobalLayoutListener(mRecyclerView, new Runnable() {
            @Override
            public void run() {
                recyclerViewHeight = mRecyclerView.getHeight();
            }
        });
        // In the base app the More button is hidden, so share and collect are not offered.
        if (CommonConstant.BASE_APP) {
            mMore.setVisibility(View.GONE);
        }
    }

    /**
     * The color argument is not used. The window is made transparent over the header image, and a
     * separate view sized to the status bar height supplies the background.
     */
    @Override
    public void setStatusBarColor(int color) {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(mContext);
        mStatusBar = findViewById(R.id.statueBar);
        mStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        // Only API levels above M use the themed color; M and below get the fixed color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mStatusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.status_bar_color));
        } else {
            mStatusBar.setBackgroundColor(Color.parseColor("#AFAFAF"));
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The flags are read before any load, so showTop can use them when the first result
        // arrives.
        isOnlyWifi = (boolean) RouterDataManager.doMineMethod(this, "isWifiLoadImageEnable", null);
        isImgMode = (boolean) RouterDataManager.doMineMethod(this, "getImageMode", null);
        // The cached and network responses both go to onTopicDetailResult, and whichever comes
        // later rewrites the header, tabs and list.
        mPresenter.getTopicDetail(RxCacheUtil.ONLY_CACHE, articleId, sysCode);
        refreshDataFromNet();
        RecommendAnalysisUtils.eventView(this, articleId, rec_requestid);
    }

    private void addVoiceView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", findViewById(R.id.textSpeak));
        // Asks the voice module to add its floating view inside the textSpeak container.
        RouterDataManager.doVoiceMethod(mContext, "addFloatingView", params);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Any error message puts the empty view in error mode with a retry action. The text itself
        // is not shown, and a toast appears only when there is no network.
        showErrorView();
        if (!NetworkUtils.isNetConnected(this)) {
            ToastUtils.showShort(mContext, R.string.net_error_message);
        }
    }

    @Override
    public void onTopicDetailResult(TopicDetailResult result) {
        // Cleared for every result, success or failure, so a later refresh can run again.
        isLoading = false;
        if (ResultUtil.isOK(result)) {
            headTitle.setVisibility(View.VISIBLE);
            TopicDetailData data = result.getData();
            topicDetailData = data;
            if (data != null) {
                viewType = data.getViewType();
                // With showTitle set: a bigimage topic with a non-null title shows the title;
                // otherwise a non-empty list title wins; otherwise the title is shown. Without
                // showTitle, bigimage hides the header title and other types show the title.
                // Example: showTitle true, viewType "list", listTitle "" gives the title.
                if (data.isShowTitle()) {
                    if (!TextUtils.isEmpty(viewType) && "bigimage".equals(viewType) && data.getTitle() != null) {//单图大图强制使用详情页面的title
                        headTitle.setText(data.getTitle());
                    } else if (CheckUtils.isNoEmptyStr(data.getListTitle())) {
                        headTitle.setText(data.getListTitle());
                    } else {
                        headTitle.setText(data.getTitle());
                    }
                } else {
                    if (!TextUtils.isEmpty(viewType) && "bigimage".equals(viewType)) {//单图大图，列表title隐藏
                        headTitle.setVisibility(View.GONE);
                    } else {
                        headTitle.setText(data.getTitle());
                    }
                }
                // The carouselcard type hides the whole title layout of the header.
                if ("carouselcard".equals(viewType)) {//轮播卡片title不显示
                    headView.findViewById(R.id.titleLay).setVisibility(View.GONE);
                }
                // The cached and network results both land here, so the flag keeps the header from
                // being added twice.
                if (!headViewAdded) {
                    adapter.setHeaderView(headView);
                    headViewAdded = true;
                }
                mTopicTitle.setText(data.getTitle());
                if (!TextUtils.isEmpty(data.getDescription())) {
                    headDesc.setVisibility(View.VISIBLE);
                    headDesc.setText(data.getDescription());
                }
                // showTop reads topicDetailData, which is set above.
                showTop();
                if ("1".equals(data.getBlockType()) && CheckUtils.isNoEmptyList(data.getBlocks()) && CheckUtils.isNoEmptyList(data.getBlocks().get(0).getArticles())) {
                    simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                }
                adapter.setTopicData(data);
                setTabData(data);
                adapter.notifyDataSetChanged();

                // Measured after layout, because showTop has just resized the media container. The
                // fade listener needs this height.
                ScrollUtils.addOnGlobalLayoutListener(mMediaContent, new Runnable() {
                    @Override
                    public void run() {
                        headHeight = mMediaContent.getHeight();
                    }
                });
            }
            //保存浏览历史
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            params.put("type", "subject");
            params.put("sysCode", "subject");
            params.put("title", headTitle.getText().toString());
            RouterDataManager.doMineMethod(mContext, "saveHistory", params);
            //上报点击阅读
            if (topicDetailData != null) {
                FZAnalyticsUtil.getInstance().eventArticleClick(topicDetailData.getCategoryName(),articleId);
            }
            //延迟上报浏览
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (topicDetailData!= null){
                        FZAnalyticsUtil.getInstance().eventArticleView(topicDetailData.getCategoryName(), articleId);
                    }
                }
            },500);
            
        } else if (result != null && result.getCode() == -1) {
            ToastUtils.showShort(mContext, "该专题已下线");
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    back();
                }
            }, 200);
        }
    }

    /**
     * Set once the header has been attached to the adapter, and never reset.
     */
    boolean headViewAdded = false;

    /**
     * Rows are always appended. isFromClick true comes from a block's own load-more button and
     * leaves the list's pull mode alone. Otherwise result.isMore keeps end paging on, or turns it
     * off and marks no more data.
     */
    @Override
    public void onTopicBlockMore(TopicMoreResult result, boolean isFromClick) {
        adapter.appendListData(result);
        simpleRecyclerView.loadMoreAnimateComplete();
        if (!isFromClick) {//列表加载更多时控制recycleMode走向
            if (result.isMore()) {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                simpleRecyclerView.setNoMoreData(false);
            } else {
                simpleRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                simpleRecyclerView.setNoMoreData(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
        // Switches the empty view from loading to the empty image, so an empty list now shows "no
        // news" instead of a spinner.
        mPDEmptyView.setEmptyMode();
        simpleRecyclerView.refreshAnimateComplete();
    }

    @Override
    public void refreshDataFromNet() {
        // While isLoading is set, further calls do nothing.
        if (!isLoading) {
            isLoading = true;
            if (mPresenter != null) {
                // Deletes this topic's read status before fetching, so the refreshed list starts
                // without earlier read marks.
                ReadStatusCommon.deleteCurrentReadStatus(mContext, belongCategoryId);
                mPresenter.getTopicDetail(RxCacheUtil.ONLY_NET, articleId, sysCode);
            }
        }
    }

    //专题加载更多
    @Override
    public void loadMoreDataFromNet() {
        // Finds the block of the first row through its category id in the adapter's block map. It
        // marks that block with status 1 and the last adapter position, then requests 20 more.
        // With no rows or no block it only stops the footer animation.
        if (CheckUtils.isNoEmptyList(adapter.getData())) {
            TopicBlock topicBlock = adapter.getBlockHashMap().get(adapter.getData().get(0).getCategoryId());
            if (topicBlock != null) {
                topicBlock.setStaus(1);
                topicBlock.setPosition(adapter.getItemCount() - 1);
                loadMore(topicBlock, "20", false);
            } else {
                simpleRecyclerView.loadMoreAnimateComplete();
            }
        } else {
            simpleRecyclerView.loadMoreAnimateComplete();
        }
    }

    @Override
    public void loadMore(TopicBlock blockData, String size, boolean isFromClick) {
        if (mPresenter != null) {
            // Requests the block's next page with the given size. The reply arrives at
            // onTopicBlockMore with the same isFromClick.
            mPresenter.getBlockMore(blockData.getId(), blockData.getPage().getNext(), size, isFromClick, sysCode);
        }
    }

    private void showTop() {
        // showTop 2 with at least one media gives a video header built from the first media and
        // its first resource. Any other value gives a static image. Both branches size the
        // container with SCALE.
        if (topicDetailData.getShowTop() == 2 && CheckUtils.isNoEmptyList(topicDetailData.getMedias())) {
            //视频头部，播放
            Media media = topicDetailData.getMedias().get(0);
            // Clears earlier children so a second result does not stack another player in the
            // container.
            mMediaContent.removeAllViews();
            ViewUtil.setViewSizeByScreen(mContext, mMediaContent, 1, SCALE);
            mTv_video_time.setText(TimeUtils.formatMediaTime("mm:ss", media.getTimes()));
            if (isImgMode) {
                ImageUtils.loadImage(this, headImg, media.getImage(), R.drawable.pic_default, isOnlyWifi);
            }else {
                ImageUtils.loadImage(this, headImg, "", R.drawable.pic_default, isOnlyWifi);
            }
            //播放单个视频
            HashMap<String, Object> params = new HashMap<>();
            params.put("container", mMediaContent);
            params.put("coverView", mCoverLay);
            params.put("url", media.getResources().get(0).getUrl());
            params.put("title", topicDetailData.getTitle());
            params.put("size", media.getResources().get(0).getSize());
            params.put("tag", "topic");
            // The video module builds the player inside mMediaContent, using mCoverLay as the
            // cover view.
            RouterDataManager.doVideoMethod(mContext, "addSingleView", params);
        } else {
            ViewUtil.setViewSizeByScreen(mContext, mMediaContent, 1, SCALE);
            if (isImgMode) {
                ImageUtils.loadImage(this, headImg, topicDetailData.getImage(), R.drawable.pic_default, isOnlyWifi);
            }else {
                ImageUtils.loadImage(this, headImg, "", R.drawable.pic_default, isOnlyWifi);
            }
        }
    }

    /**
     * Ratio passed with 1 to setViewSizeByScreen to size the header media container.
     */
    private float SCALE = 0.5625f;

    private void setTabData(TopicDetailData data) {

        // Tabs appear only when there are at least two blocks. With zero or one block the strip is
        // hidden.
        if (!hasTab(data)) {
            mTab.setVisibility(View.GONE);
        } else {
            mTab.setVisibility(View.VISIBLE);
        }
        int size = 0;
        if (CheckUtils.isNoEmptyList(data.getBlocks())) {
            size = data.getBlocks().size();
        }
        // Tabs are rebuilt on every result. Each tab carries its block as a tag, and its index is
        // stored in tabHash.
        mTab.removeAllTabs();
        for (int i = 0; i < size; i++) {
            TopicDetailBlockData blockData = data.getBlocks().get(i);
            mTab.addTab(mTab.newTab().setText(blockData.getTitle()).setTag(blockData));
            tabHash.put(blockData.getId(), i);
        }
        mTab.updateTabViews(true);
        mTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // Looks up the block's row position in the adapter's title map. The list scrolls
                // to the next position with a 75dp offset, and the bars are made fully opaque so
                // the tabs stay visible after the jump.
                TopicDetailBlockData blockData = (TopicDetailBlockData) tab.getTag();
                int index = adapter.getTitleHashMap().get(blockData.getId());
                int w = DeviceParameter.dip2px(mContext, 75);
                layoutManager.scrollToPositionWithOffset(index + 1, w);
                mTitleTab.setAlpha(1);
                mTab.setAlpha(1);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // Keeps the selected tab in step with scrolling. Moves under the touch slop are ignored.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                state = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasTab(topicDetailData)) {
                    return;
                }

                // Example: with row 5 as the first completely visible item, row 4's category id is
                // looked up in tabHash to find the tab.
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                int last = layoutManager.findLastCompletelyVisibleItemPosition();
                MLog.e("myx", "findFirstCompletelyVisibleItemPosition=" + first);
                MLog.e("myx", "findLastCompletelyVisibleItemPosition=" + last);
                if (Math.abs(dy) < ViewConfiguration.getTouchSlop()) {
                    return;
                }
                NewsData newsData = null;
                if (dy > 0) {
                    if (first - 1 >= 0) {
                        newsData = adapter.getItem(first - 1);
                    }
                } else {
                    if (first - 1 >= 0) {
                        newsData = adapter.getItem(first - 1);
                    }
                }

                if (newsData != null) {
                    String blockId = newsData.getCategoryId();
                    MLog.s("onScrolled:menuId=" + blockId);
                    Integer index = tabHash.get(blockId);
                    MLog.s("onScrolled:index=" + index);
                    if (index >= 0 && index != mTab.getCurrentPosition()) {
                        if (index >= 0) {
                            mTab.getTabAt(index).select(false);
                        }
                    }
                }
            }
        });

        // Fades the top bar as the header leaves. p is the screen y of the media container, and
        // only values from -headHeight to 0 with nonzero dy are handled.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] position = new int[2];
                mMediaContent.getLocationOnScreen(position);
                int offset = 0;
                int p = position[1];
                final boolean isAttachedToWindow = ViewCompat.isAttachedToWindow(headView);
                MLog.s("topic:p=" + p);
                MLog.s("topic:dy=" + dy);
                if (p < -(headHeight - offset) || p > offset || Math.abs(dy) <= 0) {
                    return;
                }
                // The opacity is the fraction of the header scrolled away. Example: headHeight 600
                // and p -300 give 0.5. A detached header forces 1.
                float percent = Math.abs(p - offset) * 1.0f / Math.abs(headHeight - offset);
                MLog.s("topic:percent=" + percent);
                float total = Math.max(0, percent);
                MLog.s("topic:total=" + total);
                total = (isAttachedToWindow) ? total : 1;
                MLog.s("topic:total=" + total);
                mTitleTab.setAlpha(total);
                mTab.setAlpha(total);
                mStatusBar.setAlpha(total);
                // Below 0.2 the header is mostly visible: white icons, dark status mode, and the
                // tab strip hidden. Otherwise theme icons, light mode, and the tabs shown when
                // there are two or more blocks.
                if (total < 0.2) {
                    mBack.setImageResource(R.drawable.ic_arrow_left_white);
                    mMore.setImageResource(R.drawable.btn_nav_more_white);
                    StatusBarUtil.setDarkMode(mContext);
                    if (mTab.getVisibility() == View.VISIBLE) {
                        ViewCompat.animate(mTab).alpha(0).setDuration(50).start();
                        mTab.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mBack.setImageResource(R.drawable.ic_arrow_left_theme);
                    mMore.setImageResource(R.drawable.btn_nav_more);
                    StatusBarUtil.setLightMode(mContext);
                    if (mTab.getVisibility() != View.VISIBLE && hasTab(topicDetailData)) {
                        mTab.setAlpha(0);
                        ViewCompat.animate(mTab).alpha(total).setDuration(50).start();
                        mTab.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Last scroll state reported by the tab scroll listener.
     */
    int state = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Builds the share payload from the topic's title, description, share URL and image, with
     * sysCode "subject". The category name and share image are read from the topicDetailData field
     * and go in the extra params map.
     */
    private ShareParams toShaPrrams(TopicDetailData data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", topicDetailData.getCategoryName());
        params.put("shareImage", topicDetailData.getShareImage());
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(data.getTitle());
        builder.setText(data.getDescription());
        builder.setUrl(data.getShareUrl());
        builder.setImageUrl(data.getImage());
        builder.setArticleId(articleId);
        builder.setSysCode("subject");
        builder.setRecRequestId(rec_requestid);
        builder.setParams(params);
        return builder.build();
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    /**
     * Puts the empty view back into loading mode.
     */
    public void showLoadingView() {
        mPDEmptyView.setLoadingMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows whenever the screen returns to the foreground. It then re-adds the
        // floating audio view and sends the enter event.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RouterDataManager.doMusicMethod(this, "addFloatingAudioView", params);
        eventIn();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any header video when the screen leaves the foreground, then sends the leave
        // event.
        RouterDataManager.doVideoMethod(this, "stopVideo", null);
        evenLeave();
    }

    @Override
    public void back() {
        // In portrait, stops the video and hides the window content before the base back runs. In
        // landscape both steps are skipped.
        if (!DeviceParameter.isLand(this)) {
            RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
            getWindow().getDecorView().setVisibility(View.INVISIBLE);
        }
        super.back();

        if (topicDetailData!= null){
            FZAnalyticsUtil.getInstance().eventArticleBack(topicDetailData.getCategoryName(),articleId);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the video before the base class tears down the activity.
        RouterDataManager.doVideoMethod(mContext, "stopVideo", null);
        super.onDestroy();
    }

    public void showErrorView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            // Retry shows the progress bar, then refreshes after 500 ms. The isLoading guard in
            // refreshDataFromNet still applies.
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshDataFromNet();
                        }
                    }, 500);
                }
            });
        }
    }

    private boolean hasTab(TopicDetailData detailData) {
        // True only for loaded data with two or more blocks. Null data, no blocks or exactly one
        // block give false.
        return detailData != null && !CheckUtils.isEmptyList(detailData.getBlocks()) && detailData.getBlocks().size() != 1;
    }

    protected void eventIn() {
        if (topicDetailData != null) {
            // After load, the share URL replaces the intent URL for the enter event.
            url = topicDetailData.getShareUrl();
        }
        AnalyticsManager.eventInDetail(mContext, articleId, url);
    }

    protected void evenLeave() {
        if (topicDetailData != null) {
            // After load, the share URL replaces the intent URL for the leave event.
            url = topicDetailData.getShareUrl();
        }
        AnalyticsManager.eventLeaveDetail(mContext, articleId, url);
    }

    /**
     * Gives the intent's view type until data loads, then the loaded one.
     */
    public String getViewType() {
        return this.viewType;
    }
}
