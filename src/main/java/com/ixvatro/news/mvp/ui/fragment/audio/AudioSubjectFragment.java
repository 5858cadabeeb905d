/*
 * Shows an audio topic screen: a header with a blurred cover, a title, an episode count and a play
 * button above a list of the topic's audio articles. initView wires the views, header, empty view
 * and toolbar fade on scroll, and registers the list with the music module through the router.
 * initData asks the presenter for the cached topic and then the network one. Each successful
 * result fills the header, loads the first block into the adapter and hands a playlist to the
 * music module. Paging reuses that block's id and the adapter's next id. The more button does
 * nothing until a result has set topicDetailData.
 */
package com.ixvatro.news.mvp.ui.fragment.audio;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.TopicDetailBlockData;
import com.ixvatro.news.bean.TopicDetailData;
import com.ixvatro.news.bean.TopicDetailResult;
import com.ixvatro.news.bean.TopicMoreResult;
import com.ixvatro.news.common.NewsApiService;
import com.ixvatro.news.di.component.DaggerAudioSubjectComponent;
import com.ixvatro.news.mvp.contract.AudioSubjectContract;
import com.ixvatro.news.mvp.presenter.AudioSubjectPresenter;
import com.ixvatro.news.mvp.ui.adapter.AudioSubjectAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioSubjectFragment extends BaseToolBarFragment<AudioSubjectPresenter> implements AudioSubjectContract
        .View,
        SimpleRecyclerListener {
    /**
     * Ratio of header height to screen width. On a 1080 px wide screen both the background image
     * and headHeight become 1080 × 0.5625 = 607 px.
     */
    private static final float SCALE               = 0.5625f;

    private RelativeLayout            mToolbar;
    private ImageView                 mBack_icon;
    private ImageView                 mMore;
    private View                      mTitleLay;
    private TextView                  mTopicTitle;
    private SimpleRecyclerView mRecyclerView;
    private PDEmptyView        mPDEmptyView;
    private ImageView         mBgImg;
    private ImageView         mBgImg2;
    private PImageView        mImage;
    private TextView          mTitle;
    private TextView          mPlay;
    private TextView          mCount;
    /**
     * Last successfully loaded topic. It stays null until onTopicDetailResult succeeds, and the
     * more button ignores clicks while it is null.
     */
    private TopicDetailData   topicDetailData;
    private String            articleId;
    private String            rec_requestid;
    /**
     * Id of the first block of the topic, saved for load-more requests; it stays null if no result
     * has carried blocks.
     */
    private String            blockId;
    private AudioSubjectAdapter audioSubjectAdapter;
    /**
     * Scroll distance in pixels over which the toolbar title fades from transparent to opaque.
     */
    private int               headHeight;
    /**
     * Host view for the floating player, attached in onResume and paused in onPause.
     */
    private View              mAudioContainer;

    public static AudioSubjectFragment newInstance() {
        AudioSubjectFragment newsSubjectFragment = new AudioSubjectFragment();
        return newsSubjectFragment;
    }

    @Override
    public boolean useToolBar() {
        return false;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerAudioSubjectComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {

    }

    @Override
    public void initView(View rootView) {
        // Both ids come from the fragment arguments; a missing key gives null, and a null
        // articleId is then passed into every topic request.
        articleId = getArguments().getString("articleId");
        rec_requestid = getArguments().getString("rec_requestid");
        mRecyclerView = (SimpleRecyclerView) rootView.findViewById(R.id.recyclerView);

        mToolbar = (RelativeLayout) rootView.findViewById(R.id.toolbar);
        mBack_icon = (ImageView) rootView.findViewById(R.id.back_icon);
        mMore = (ImageView) rootView.findViewById(R.id.more);
        mTitleLay = rootView.findViewById(R.id.titleLay);
        mTopicTitle = (TextView) rootView.findViewById(R.id.topicTitle);
        mAudioContainer = rootView.findViewById(R.id.audioContainer);
        // Makes the status bar transparent with the toolbar drawn under it, which is why the
        // header content is pushed down by the status bar height below.
        StatusBarUtil.setTransparentForImageViewInFragment((Activity) mContext, mToolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        mRecyclerView.getRecyclerView().addItemDecoration(getDivider());
        audioSubjectAdapter = new AudioSubjectAdapter(mContext);

        // 添加HeadView
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_audio_subject, null, false);
        mBgImg = (ImageView) headView.findViewById(R.id.bgImg);
        mBgImg2 = (ImageView) headView.findViewById(R.id.bgImg2);
        mImage = (PImageView) headView.findViewById(R.id.image);
        mTitle = (TextView) headView.findViewById(R.id.title);
        mPlay = (TextView) headView.findViewById(R.id.play);
        mCount = (TextView) headView.findViewById(R.id.count);

        // The background image spans the screen width, with its height set to SCALE times that
        // width.
        ViewUtil.setViewSizeByScreen(mContext, mBgImg, 1, SCALE);
        ViewGroup.MarginLayoutParams mImageLayouparams = (ViewGroup.MarginLayoutParams) headView.findViewById(R.id
                .tttt).getLayoutParams();
        // 头部内容下移一个状态栏的高度
        mImageLayouparams.topMargin = StatusBarUtil.getStatusBarHeight(mContext);
        // Computed the same way as the background image height, so the fade finishes exactly when
        // the image has scrolled fully off the top.
        headHeight = (int) (DeviceParameter.getScreenWidth(mContext) * SCALE);
        // The header belongs to the adapter, so it scrolls with the list and mBgImg's screen
        // position follows the scroll.
        audioSubjectAdapter.setHeaderView(headView);

        // 添加空布局
        mPDEmptyView = PDEmptyView.createView(mContext);
        mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
        mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
        mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
        // The empty view starts in loading mode. A topic result or hideLoading switches it to
        // empty mode, and showMessage switches it to error mode.
        mPDEmptyView.setShowLoading(true);
        mPDEmptyView.setLoadingMode();
        audioSubjectAdapter.setEmptyView(mPDEmptyView);

        // Load more starts disabled and is enabled only when a result reports a next page.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(audioSubjectAdapter)
                .listener(this)
                .mode(SimpleRecyclerMode.DISABLED)
                .build();
        mRecyclerView.setConfig(config);

        mMore.setOnClickListener(new View.OnClickListener() {
            // The dialog is built once, on the first click after data is loaded. Its share params
            // come from the topic data at that moment, and later refreshes do not update them.
            DetailMoreDialog detailMoreDialog;

            @Override
            public void onClick(View v) {
                if (topicDetailData == null) {
                    return;
                }
                if (detailMoreDialog == null) {
                    detailMoreDialog = new DetailMoreDialog(mContext);
                    detailMoreDialog.setType(3, articleId);
                    detailMoreDialog.setParams(toShaPrrams(topicDetailData));
                    detailMoreDialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {

                        @Override
                        public void onClickCollect(final boolean isCollect) {
                            // The collect request sends the topic id and its date converted by
                            // TimeUtils.utc2Long as a string. For its title it uses listTitle when
                            // that is non-empty, otherwise the plain title.
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("articleId", articleId);
                            params.put("sysCode", "subject");
                            params.put("type", "audio_subject");
                            params.put("date", TimeUtils.utc2Long(topicDetailData.getDate()) + "");
                            params.put("link", "");
                            params.put("images", topicDetailData.getImage());
                            if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                                params.put("listTitle", topicDetailData.getListTitle());
                            } else {
                                params.put("listTitle", topicDetailData.getTitle());
                            }
                            params.put("tags", "音频专题");
                            params.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    // isCollect means the topic was already collected, so success
                                    // here means it was removed. Only a successful add reports the
                                    // collect event to both analytics utilities.
                                    if (isCollect) {
                                        ToastUtils.showShort(mContext, R.string.collect_cancel);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.collect_success);
                                        RecommendAnalysisUtils.eventCollect(mContext, articleId, rec_requestid);
                                        FZAnalyticsUtil.getInstance().eventArticleCollect(topicDetailData
                                                .getCategoryName(),articleId);
                                    }
                                }

                                @Override
                                public void onFailed(String error) {
                                    ToastUtils.showShort(mContext, R.string.collect_failed);
                                }
                            });
                            // The same params and callback go to the user module; isCollect
                            // selects the delete or add method.
                            if (isCollect) {
                                RouterDataManager.doUserMethod(mContext, "deleteCollection",
                                        params);
                            } else {
                                RouterDataManager.doUserMethod(mContext, "addCollection",
                                        params);
                            }
                        }

                        // The dialog's other actions need no handling on this screen.
                        @Override
                        public void onClickFontSize() {

                        }

                        @Override
                        public void onShareSuccess(String plantform) {

                        }

                        @Override
                        public void onShareClick() {

                        }

                        @Override
                        public void onClickDownload() {

                        }

                        @Override
                        public void onClickRefresh() {

                        }
                    });
                }
                detailMoreDialog.show();
            }
        });

        mBack_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseViewActivity) mContext).back();
            }
        });

        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Top edge used as the fade reference; with 0 the fade range is from -headHeight
                // to 0.
                int start = 0;
                int[] position2 = new int[2];
                // Screen y of the header image. It falls as the list scrolls up and turns negative
                // once the image passes the top of the screen.
                mBgImg.getLocationOnScreen(position2);
                int p = position2[1];
                boolean isAttachedToWindow = ViewCompat.isAttachedToWindow(mBgImg);
                MLog.s("topic:p=" + p);
                MLog.s("topic:dy=" + dy);
                // Reacts only while the image top lies between -headHeight and 0 and the scroll
                // actually moved. With headHeight 600 and p = -150, percent = 150 / 600 = 0.25.
                // Past -600 there is no update, so the last alpha stays.
                if (p >= -(headHeight - start) && p <= start && Math.abs(dy) > 0) {
                    float percent = Math.abs(p - start) * 1.0f / Math.abs(headHeight - start);
                    MLog.s("topic:percent=" + percent);
                    float total = Math.max(0, percent);
                    MLog.s("topic:total=" + total);
                    // Once the header view is detached, its reported location can no longer be
                    // used, so the title bar is shown fully opaque.
                    if (!isAttachedToWindow) {
                        total = 1f;
                    }
                    MLog.s("topic:total=" + total);
                    mTitleLay.setAlpha(total);

                    // Below 20% opacity the icons stay white over the image with a dark status
                    // bar. Otherwise themed icons and a light status bar are used, so p = -60 of
                    // 600 (0.1) gives white and p = -150 (0.25) gives themed.
                    if (total < 0.2) {
                        mBack_icon.setImageResource(R.drawable.ic_arrow_left_white);
                        mMore.setImageResource(R.drawable.btn_nav_more_white);
                        StatusBarUtil.setDarkMode((Activity) mContext);
                    } else {
                        mBack_icon.setImageResource(R.drawable.ic_arrow_left_theme);
                        mMore.setImageResource(R.drawable.btn_nav_more);
                        StatusBarUtil.setLightMode((Activity) mContext);
                    }
                }
            }
        });

        // 将列表交给音频模块，回调时上报点击量并领取积分
        HashMap<String, Object> rlParams = new HashMap<>();
        // The tag identifies this registration; onDestroy sends the same tag to release it.
        rlParams.put("recyclerView", mRecyclerView.getRecyclerView());
        rlParams.put("tag", this.getClass().getSimpleName());
        RouterDataCallBack dataCallBack = new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The music module's result is taken as a String id for the hit counter. Its
                // response and errors are both ignored.
                Api.getDefault(NewsApiService.class).addHits((String) result).compose(RxSchedulers.io_Main()).subscribe
                        (new RxObserver<BaseResult>() {
                            @Override
                            public void onNext(BaseResult baseResult) {
                            }

                            @Override
                            public void onError(int errorCode) {
                            }
                        });
                // Points are then requested with no article, so an empty share value is sent.
                initIntegral(null);
            }

            @Override
            public void onFailed(String error) {
            }
        };
        rlParams.put("callBack", dataCallBack);
        RouterDataManager.doMusicMethod(mContext, "initRecyclerView", rlParams);

        // 基线app隐藏收藏和分享功能
        if(CommonConstant.BASE_APP){
            mMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_subject;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without an injected presenter nothing loads. Both requests end in onTopicDetailResult,
        // so a cached topic is shown first and then replaced by the network one.
        if (mPresenter != null) {
            // 先请求缓存
            mPresenter.getTopicDetail(RxCacheUtil.ONLY_CACHE, articleId);
            // 再请求网络
            refreshDataFromNet();
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 悬浮播放器
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", mAudioContainer);
        // Attached again on every resume, so the player follows this screen back to the
        // foreground.
        RouterDataManager.doMusicMethod(mContext, "addFloatingAudioView", params);
    }

    @Override
    public void onPause() {
        super.onPause();
        HashMap<String, Object> params = new HashMap<>();
        params.put("container", mAudioContainer);
        RouterDataManager.doMusicMethod(mContext, "pauseFloatingAudioView", params);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The given message is not shown; a generic network error toast appears instead. The empty
        // view switches to error mode, and tapping it retries only the network request.
        ToastUtils.showShort(mContext, getString(R.string.net_error_message));
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshDataFromNet();
                }
            });
        }
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            mPresenter.getTopicDetail(RxCacheUtil.ONLY_NET, articleId);
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if(mPresenter != null) {
            // Pages with the block id from the last topic result and the next id held by the
            // adapter's page.
            mPresenter.getTopicMore(blockId, audioSubjectAdapter.getNextId());
        }
    }

    /**
     * 分享参数
     */
    private ShareParams toShaPrrams(TopicDetailData data) {
        // Builds share params from the topic: title, description, link and image, plus the
        // category name and share image as extra params.
        HashMap<String, Object> caparams = new HashMap<>();
        caparams.put("categoryName", topicDetailData.getCategoryName());
        caparams.put("shareImage", topicDetailData.getShareImage());
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(data.getTitle());
        builder.setText(data.getDescription());
        builder.setUrl(data.getShareUrl());
        builder.setImageUrl(data.getImage());
        builder.setArticleId(articleId);
        builder.setSysCode("subject");
        builder.setRecRequestId(rec_requestid);
        builder.setParams(caparams);
        return builder.build();
    }

    @Override
    public void onTopicDetailResult(TopicDetailResult topicDetailResult) {
        // The loading state ends whatever the outcome; a failed result leaves the header and list
        // as they were.
        mPDEmptyView.setEmptyMode();
        if (ResultUtil.isOK(topicDetailResult)) {
            mMore.setEnabled(true);
            mPlay.setEnabled(true);
            topicDetailData = topicDetailResult.getData();
            // When isShowTitle is set, a non-empty listTitle is preferred; otherwise the plain
            // title is used. The toolbar title copies whatever the header shows.
            if (topicDetailData.isShowTitle()) {
                if (CheckUtils.isNoEmptyStr(topicDetailData.getListTitle())) {
                    mTitle.setText(topicDetailData.getListTitle());
                } else {
                    mTitle.setText(topicDetailData.getTitle());
                }
            } else {
                mTitle.setText(topicDetailData.getTitle());
            }
            mTopicTitle.setText(mTitle.getText());
            // With an image, the cover is loaded sharp and the background blurred. Without one,
            // both show the default picture.
            if (!TextUtils.isEmpty(topicDetailData.getImage())) {
                ImageUtils.loadImage(mContext, mImage, topicDetailData.getImage(), R.drawable.pic_default, false);
                ImageUtils.blurImage(mContext, mBgImg, topicDetailData.getImage(), mBgImg2, R.drawable.blus_image);
            } else {
                ImageUtils.loadImage(mContext, mImage, "", R.drawable.pic_default, false);
                ImageUtils.loadImage(mContext, mBgImg, "", R.drawable.pic_default, false);
            }
            // Only the first block is shown. Its page sets the episode count and decides whether
            // load more is on; count 12 shows "共12集", and an empty next value disables paging.
            if (CheckUtils.isNoEmptyList(topicDetailData.getBlocks())) {
                TopicDetailBlockData topicDetailBlockData = topicDetailData.getBlocks().get(0);
                blockId = topicDetailBlockData.getId();
                Page page = topicDetailBlockData.getPage();
                audioSubjectAdapter.setPage(page);
                audioSubjectAdapter.setNewData(topicDetailBlockData.getArticles());
                if (TextUtils.isEmpty(page.getNext())) {
                    mRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                } else {
                    mRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                }
                mCount.setText("共" + page.getCount() + "集");
            }

            // Runs even without blocks, in which case the music module receives empty lists.
            setPlayBtn();
        }
    }

    @Override
    public void onTopicDetailMore(TopicMoreResult topicMoreResult) {
        // Appends the next page and updates the adapter's page. A failed result leaves the list
        // and load-more mode unchanged.
        if(ResultUtil.isOK(topicMoreResult)) {
            audioSubjectAdapter.setPage(topicMoreResult.getPage());
            audioSubjectAdapter.addData(topicMoreResult.getData());
            if(!topicMoreResult.isMore()) {
                mRecyclerView.setRecyclerMode(SimpleRecyclerMode.DISABLED);
            } else {
                mRecyclerView.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
            }
        }
    }


    @Override
    public void showLoading() {
        mPDEmptyView.setLoadingMode();
    }


    @Override
    public void hideLoading() {
        // Also ends the load-more spinner, so a finished page request stops its animation.
        mPDEmptyView.setEmptyMode();
        mRecyclerView.loadMoreAnimateComplete();
    }

    /**
     * Picks an item's cover. Tailored items use their first image; others use the second real
     * image when there is more than one, otherwise the first. With real images [a, b, c] the
     * result is b, and with none it is "".
     */
    public String getAudioImg(NewsData newsData) {
        if (newsData.isTailor()) {
            if (CheckUtils.isNoEmptyList(newsData.getImages())) {
                return newsData.getImages().get(0);
            }
        } else {
            if (CheckUtils.isNoEmptyList(newsData.getRealImages())) {
                if (newsData.getRealImages().size() > 1) {
                    return newsData.getRealImages().get(1);
                } else {
                    return newsData.getRealImages().get(0);
                }
            }
        }
        return "";
    }

    @Override
    public void onDestroy() {
        // Releases the list registration under the same tag used in initView before the fragment
        // is torn down.
        HashMap<String, Object> rlParams = new HashMap<>();
        rlParams.put("tag", this.getClass().getSimpleName());
        RouterDataManager.doMusicMethod(mContext, "destoryRecyclerView", rlParams);
        super.onDestroy();
    }

    /**
     * Builds a playlist from the adapter's current items. Each entry takes its url from the first
     * resource of the first media and its times from that media, defaulting to "". An item with no
     * media gets url "" and times "".
     */
    void setPlayBtn(){
        HashMap<String, Object> params = new HashMap<>();

        ArrayList<HashMap<String, String>> musicList = new ArrayList<>();
        for (NewsData tmp : audioSubjectAdapter.getData()) {
            HashMap<String, String> item = new HashMap<>();

            String url = "";
            String times = "";
            List<Media> datas = tmp.getMedias();
            if (datas != null && datas.size() != 0) {
                List<MediaInfo> infos = datas.get(0).getResources();
                times = datas.get(0).getTimes();
                if (infos != null && infos.size() != 0) {
                    url = infos.get(0).getUrl();
                }
            }

            item.put("title", tmp.getListTitle());
            item.put("url", url);
            item.put("intentAction", CommonConstant.DETAIL_INTENT_ACTION);
            item.put("articleId", tmp.getArticleId());
            item.put("categoryId", tmp.getCategoryId());
            item.put("sysCode", tmp.getSysCode());
            item.put("times", "" + times);
            item.put("image", getAudioImg(tmp));
            item.put("id", tmp.getId());
            item.put("date", TimeUtils.utc2Long(tmp.getDate()) + "");

            musicList.add(item);
        }
        // The raw adapter data and the simplified playlist are both sent as JSON, together with
        // the play button view, to the music module.
        params.put("dataJson", new com.google.gson.Gson().toJson(audioSubjectAdapter.getData()));
        params.put("listData", new com.google.gson.Gson().toJson(musicList));
        params.put("playBtn", mPlay);
        RouterDataManager.doMusicMethod(mContext, "playAudioSubject", params);
    }

    // 积分
    private void initIntegral(final NewsData data) {
        // Offline, nothing is requested and no message appears.
        if (NetworkUtils.isNetConnected(mContext)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", "read_article");
            params.put("share", data == null ? "" : data.getShareUrl());
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // A non-null result string is shown through the application context.
                    if (result != null) {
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

    public RecyclerView.ItemDecoration getDivider() {
        // One-unit dividers with 15-unit side margins. They are skipped after the last item and
        // for each view type listed.
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1).setMarginLeftRight(15).setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int viewType, int
                            lastIndex) {
                        return position == lastIndex || NewsListHelper.TYPE_FOCUS == viewType ||
                                NewsListHelper.TYPE_SUBJECT == viewType ||
                                NewsListHelper.TYPE_CARD == viewType ||
                                819 == viewType ||
                                NewsListHelper.TYPE_GOV_UNSUB == viewType ||
                                NewsListHelper.TYPE_GOV_INFO == viewType ||
                                NewsListHelper.TYPE_DANG_JIAN == viewType  ||
                                NewsListHelper.TYPE_SUBSCRIBE_NEWS == viewType ;
                    }
                }).build();
        return divider;
    }
}
