/*
 * Shows a full-screen audio player page for one article or a list of audio articles, with title,
 * cover art, a blurred background and like, comment, share and "more" actions. Track data comes
 * either as a JSON list in the launching intent or, when that extra is empty, from a single detail
 * fetch whose result is wrapped into a one-item list. Either way addAudioView hands the list to
 * the music module through RouterDataManager. That module calls dataCallBack with the index of the
 * current track, which becomes articleDetailData and is bound to the views by bindSingleData. The
 * like, comment, share and more handlers all read articleDetailData, so they rely on that callback
 * having fired first.
 */
package com.ixvatro.detail.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.common.util.UriUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.detail.R;
import com.ixvatro.detail.app.DetailConstans;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.MediaData;
import com.ixvatro.detail.bean.MediaInfo;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.manager.PraiseHelper;
import com.ixvatro.detail.mvp.contract.BaseDetailContract;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Registered with ARouter under this path, so callers reach this screen by path rather than by
 * class; the same extras are read on first creation and in onNewIntent.
 */
@Route(path = "/detail/DETAIL_AUDIO_DETAIL")
public class AudioDetailActivity extends BaseDetailActivity<BaseDetailPresenter> implements BaseDetailContract.View, View.OnClickListener

{

    private ImageView mBgImg;
    private RelativeLayout mToolbar;
    private ImageView mBack_icon;
    private ImageView mMore;
    private TextView mTitle;
    private PImageView mImage;
    private TextView mSpeed;
    private LinearLayout mBar;
    private View mBtnAudioList;
    private ImageView mBtnComment;
    private TextView mCommentnum;
    private ImageView mBtnGood;
    private TextView mGoodNum;
    /**
     * Whether the bound track counts as liked; it is re-read from PraiseHelper on each bind and on
     * like events, flipped after a successful like, and cleared again for "help" articles.
     */
    private boolean isPraised;
    private ShareButton mShare;
    private FrameLayout mAudioContainer;
    /**
     * The track currently shown; it stays null until the music module reports a position, and
     * every bind and action reads it.
     */
    private ArticleDetailData articleDetailData;
    /**
     * All tracks handed to the music module, in the order whose indexes dataCallBack receives.
     */
    private ArrayList<ArticleDetailData> articleList;
    private ImageView mBigImg2;
    private View mBtnDetail;
    /**
     * Serialized form of articleList that is passed to the music module; it is built from the
     * fetched article when the intent brought none.
     */
    private String dataJson;
    /**
     * True when the track list came from the intent, false when it came from a detail fetch.
     */
    private boolean isList;


    private void bindViews() {
        mBgImg = findViewById(R.id.bgImg);
        mToolbar = findViewById(R.id.toolbar);
        mBack_icon = findViewById(R.id.back_icon);
        mMore = findViewById(R.id.more);
        mTitle = findViewById(R.id.title);
        mImage = findViewById(R.id.image);
        mSpeed = findViewById(R.id.speed);
        mBar = findViewById(R.id.bar);
        mBtnAudioList = findViewById(R.id.btnAudioList);
        mBtnComment = findViewById(R.id.btnComment);
        mCommentnum = findViewById(R.id.commentnum);
        mBtnGood = findViewById(R.id.btnGood);
        mGoodNum = findViewById(R.id.goodNum);
        mShare = findViewById(R.id.share);
        mAudioContainer = findViewById(R.id.audioContainer);
        mBigImg2 = findViewById(R.id.bgImg2);
        mBtnDetail = findViewById(R.id.btnDetail);
        // The player container is passed to addIgnoreView before the music module fills it.
        addIgnoreView(mAudioContainer);
        // In the base app build the action bar and the more button are hidden; the more button
        // stays INVISIBLE rather than GONE, so the toolbar layout keeps its slot.
        if (CommonConstant.BASE_APP) {
            mBar.setVisibility(View.GONE);
            mMore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate, so it is already in place while the base class
        // creates the screen.
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setStatusBarColor(int color) {
        StatusBarUtil.setDarkMode(mContext);
        StatusBarUtil.setTransparentForImageView(mContext, findViewById(R.id.toolbar));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_audio;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the detail component with this activity as the contract view and injects it,
        // which is how the presenter field gets filled.
        DaggerBaseDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public boolean useToolBar() {
        // The layout supplies its own toolbar view (mToolbar), so the base toolbar is turned off.
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Views must be bound before handleAudio, because addAudioView passes those views to the
        // music module.
        bindViews();
        handleAudio();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.s("ActivityLifecycleCallbacksImpl=" + getClass().getSimpleName() + "onNewIntent"
        );
        // setIntent must come before handleAudio, since handleAudio reads every extra through
        // getIntent(); without it the extras of the first launch would be read again.
        setIntent(intent);
        handleAudio();
    }

    public void handleAudio() {
        // These fields are inherited from the base detail activity, which uses them for
        // fetchDetailData and for analytics.
        articleId = getIntent().getStringExtra("articleId");
        categoryId = getIntent().getStringExtra("categoryId");
        sysCode = getIntent().getStringExtra("sysCode");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        rec_requestid = getIntent().getStringExtra("rec_requestid");
        paperName = getIntent().getStringExtra("paperName");
        dataJson = getIntent().getStringExtra("dataJson");
        // An empty or missing dataJson means a single article: its detail is fetched and
        // addAudioView runs later in onFetchDetailDataSuccess, not here.
        if (TextUtils.isEmpty(dataJson)) {
            fetchDetailData();
            isList = false;
        } else {
            isList = true;
            // The intent JSON must be an array of article objects; a malformed string makes Gson
            // throw here, and a JSON null leaves articleList null.
            articleList = new Gson().fromJson(dataJson, new TypeToken<ArrayList<ArticleDetailData>>() {
            }.getType());
            addAudioView();
        }
    }


    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData articleDetailData) {
        // Wraps the fetched article in a one-item list and re-serializes it, so the music module
        // gets the same list form as in the intent path.
        articleList = new ArrayList<>();
        articleList.add(articleDetailData);
        dataJson = new Gson().toJson(articleList);
        addAudioView();
    }

    @Override
    public void onFetchDetailDataError() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids other than the four handled here are ignored.
        int id = v.getId();
        if (id == R.id.back_icon) {
            back();
        } else if (id == R.id.more) {
            doMore();
        } else if (id == R.id.btnComment) {
            doCommentPage();
        } else if (id == R.id.btnGood) {
            doGood();
        }
    }

    /**
     * Called by the music module with the index of the current track. The result must be an
     * Integer within articleList's range, or the cast or the get throws.
     */
    RouterDataCallBack dataCallBack = new RouterDataCallBack() {
        @Override
        public void onSuccess(Object result) {
            int position = (int) result;
            articleDetailData = articleList.get(position);
            bindSingleData();
        }

        @Override
        public void onFailed(String error) {

        }
    };

    /**
     * Packs the player views, the start index, the callback and the track list into one map and
     * asks the music module to build its player inside mAudioContainer.
     */
    void addAudioView() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("container", mAudioContainer);
        params.put("listBtn", mBtnAudioList);
        params.put("speedBtn", mSpeed);
        // The start index comes from the intent and defaults to 0, the first track, for example
        // after a single-article fetch.
        params.put("position", getIntent().getIntExtra("position", 0));
        params.put("callBack", dataCallBack);
        params.put("dataJson", dataJson);
        // Each track becomes a flat string map. Fields are kept as they come, except url and
        // times, which fall back to empty strings.
        ArrayList<HashMap<String, String>> musicList = new ArrayList<>();
        for (ArticleDetailData tmp : articleList) {
            HashMap<String, String> item = new HashMap<>();
            String url = "";
            String times = "";
            List<MediaData> datas = tmp.getMedias();
            if (datas == null || datas.size() == 0) {

            } else {
                // Only the first media entry and its first resource are used. With no media, both
                // url and times stay "".
                List<MediaInfo> infos = datas.get(0).getResources();
                times = datas.get(0).getTimes();
                if (infos == null || infos.size() == 0) {

                } else {
                    url = infos.get(0).getUrl();
                }
            }
            item.put("title", tmp.getListTitle());
            item.put("url", url);
            item.put("intentAction", DetailConstans.DETAIL_INTENT_ACTION);
            item.put("articleId", tmp.getArticleId());
            item.put("categoryId", tmp.getCategoryId());
            item.put("sysCode", tmp.getSysCode());
            item.put("times", times + "");
            item.put("image", getAudioImg(tmp));
            item.put("id", tmp.getId());
            // The article date is converted to epoch milliseconds and sent as its decimal string.
            item.put("date", TimeUtils.utc2Long(tmp.getDate()) + "");
            musicList.add(item);
        }

        // The list is sent as a JSON string, not as objects.
        params.put("listData", new Gson().toJson(musicList));

        RouterDataManager.doMusicMethod(mContext, "addCategoryAudioView", params);
    }

    /**
     * Picks the cover for the player list. A tailored article uses its first image. Otherwise the
     * second real image is used when there are at least two, else the first. For example, real
     * images [a, b, c] give b and [a] gives a. An article with no usable image gets "".
     */
    public String getAudioImg(ArticleDetailData newsData) {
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


    private void bindSingleData() {
        MLog.s("Audio=bindSingleData" + System.currentTimeMillis());
        // Returns without change when no track has been reported yet.
        if (articleDetailData == null) {
            return;
        }
        // The inherited articleId is moved to the current track, so later calls that read it, such
        // as doMore and the like analytics, follow the track.
        articleId = articleDetailData.getArticleId();
        mTitle.setText("" + articleDetailData.getTitle());
        // A track with an image shows it as the cover and blurs it for the background; otherwise
        // the bundled default picture is used for both.
        if (!TextUtils.isEmpty(articleDetailData.getImage())) {
            ImageUtils.loadImage(mContext, mImage, articleDetailData.getImage(), R.drawable.pic_default, false);
            ImageUtils.blurImage(mContext, mBgImg, articleDetailData.getImage(), mBigImg2, R.drawable.blus_image);
        } else {
            ImageUtils.loadImage(mContext, mImage, UriUtil.getUriForResourceId(R.drawable.detail_audio_default_pic).toString(), 0, false);
            ImageUtils.blurImage(mContext, mBgImg, R.drawable.detail_audio_default_pic, mBigImg2, R.drawable.blus_image);
        }
        // 是否点赞
        isPraised = PraiseHelper.isPraised(articleDetailData.getArticleId(),
                articleDetailData.getSysCode(), "");
        mShare.setCreateImg(true);
        // Share data is rebuilt from the current track on each bind, so sharing follows track
        // changes.
        mShare.setData(DetailUtil.articleDataToShare(articleDetailData));
        mShare.setEnabled(true);
        mShare.setShareListener(new ShareButton.ShareListener() {
            @Override
            public void onClickBtn() {
                QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
            }

            @Override
            public void onSuccess(String channelName) {
                HashMap<String, Object> params = DetailUtil.getQtParams(articleDetailData);
                params.put("share_channel_name", channelName);
                QTManager.onEventArticleDetailResult("转发", "转发", params);
            }
        });


        mBtnComment.setEnabled(true);
        // A liked track gets a disabled like button; doGood also returns early while isPraised is
        // true.
        if (isPraised) {
            mBtnGood.setEnabled(false);
        } else {
            mBtnGood.setEnabled(true);
        }

        setCommentNum();
        setCommentIcon();
        setGoodNum();
        setPraiseIcon(isPraised);


        // The detail button opens the common detail page for the current track; it is rebound on
        // each track change.
        mBtnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", articleDetailData.getType());
                bundle.putString("sysCode", articleDetailData.getSysCode());
                bundle.putString("articleId", articleDetailData.getArticleId());
                bundle.putString("url", articleDetailData.getShareUrl());
                RouterHelper.open(mContext, "/detail/common", bundle);
            }
        });
    }


    /**
     * Does nothing until a track is bound.
     */
    private void doMore() {
        if (articleDetailData == null) {
            return;
        }
        // The dialog is created only once, but its share params and articleId are refreshed on
        // every open so they follow the track now current.
        if (dialog == null) {
            dialog = new DetailMoreDialog(mContext);
            dialog.setFrom("NewsDetailActivity");
            dialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                @Override
                public void onShareClick() {
                    QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
                }

                @Override
                public void onShareSuccess(String channelName) {
                    QTManager.onEventArticleDetailResult("转发", "转发", DetailUtil.getQtParams(articleDetailData, channelName));
                }

                @Override
                public void onClickRefresh() {

                }

                @Override
                public void onClickDownload() {

                }

                @Override
                public void onClickCollect(boolean isCollected) {
                    DetailUtil.collect(mContext, isCollected, articleDetailData);
                }

                @Override
                public void onClickFontSize() {

                }
            });
        }
        dialog.setParams(DetailUtil.articleDataToShare(articleDetailData));
        dialog.setType(6, articleId);
        dialog.show();
    }

    /**
     * Opens the comment list for the current track, passing its header fields, comment count and
     * share params.
     */
    private void doCommentPage() {
        Bundle bundle = new Bundle();
        bundle.putString("title", articleDetailData.getTitle());
        bundle.putString("date", articleDetailData.getDate());
        bundle.putString("source", articleDetailData.getSource());
        bundle.putString("authors", articleDetailData.getAuthors());
        bundle.putString("articleId", articleDetailData.getArticleId());
        bundle.putString("sysCode", articleDetailData.getSysCode());
        bundle.putString("categoryId", articleDetailData.getCategoryId());
        bundle.putString("count", articleDetailData.getComments() + "");
        ShareParams shareParams = DetailUtil.articleDataToShare(articleDetailData);
        bundle.putParcelable("shareParams", shareParams);
        bundle.putString("categoryName", articleDetailData.getCategoryName());
        RouterHelper.open(mContext, "/comment/list", bundle);
    }


    // 点赞
    private void doGood() {
        // A track already liked cannot be liked again until isPraised is reset.
        if (isPraised) {
            return;
        }
        QTManager.onEventArticleDetailClick("点赞", DetailUtil.getQtParams(articleDetailData));
        // The button is disabled while the request runs, and both callbacks enable it again.
        mBtnGood.setEnabled(false);
        PraiseInfo info = new PraiseInfo();
        info.setArticleId(articleDetailData.getArticleId());
        info.setPraised(PraiseInfo.PRAISE);
        info.setSyscode(articleDetailData.getSysCode());
        info.setType(articleDetailData.getType());
        try {
            // The current like count goes into the request; an exception from getLikes is
            // swallowed and the request is still sent.
            info.setNum(articleDetailData.getLikes());
        } catch (Exception e) {

        }

        PraiseHelper.praiseArticle(mContext, info, new PraiseHelper.PraiseCallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mBtnGood.setEnabled(true);
                // Flipping the flag after a success makes it true here, because doGood only starts
                // when it is false.
                isPraised = !isPraised;
                if (isPraised) {
                    try {
                        int f = articleDetailData.getLikes();
                        // Raises the local count by one so the display updates without a refetch.
                        // For example, 41 likes become 42, and setGoodNum then shows the larger of
                        // 42 and PraiseHelper's cached count.
                        articleDetailData.setLikes(f + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setGoodNum();//修改当前显示赞的数量
                }
                setPraiseIcon(isPraised);
                /**
                 * help 类型点赞后 3 秒可再次点赞
                 * */
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("help".equals(articleDetailData.getType())) {//第一次点赞后可再次点赞
                            isPraised = false;
                            setPraiseIcon(isPraised);
                        }
                    }
                }, 3000);

                // The recommendation like event is only sent for articles whose sysCode is
                // "article"; the other analytics run for every successful like.
                if ("article".equals(articleDetailData.getSysCode())) {
                    RecommendAnalysisUtils.eventLike(mContext, articleDetailData.getArticleId(), articleDetailData.getRec_requestid());
                }
                FZAnalyticsUtil.getInstance().eventArticleLike(articleDetailData.getCategoryName(), articleId);

                AnalyticsManager.eventPraise(mContext, articleDetailData.getArticleId(), articleDetailData.getShareUrl());
                QTManager.onEventArticleDetailResult("点赞", "点赞", DetailUtil.getQtParams(articleDetailData));
            }

            @Override
            public void onFailed(Throwable throwable) {
                // Every failure enables the button again. A failure whose message is "login" shows
                // no toast; every other failure, or a null throwable, shows the network error
                // toast.
                mBtnGood.setEnabled(true);
                if (throwable != null) {
                    if ("login".equals(throwable.getMessage())) {
                        mBtnGood.setEnabled(true);
                    } else {
                        ToastUtils.showShort(mContext, R.string.net_error_message);
                    }
                } else {
                    ToastUtils.showShort(mContext, R.string.net_error_message);
                }

            }
        });
    }


    /**
     * Chooses the icon pair by liked state and, within each pair, the variant for a count above
     * zero; it reads the track's own like count, not the cached one.
     */
    private void setPraiseIcon(boolean isPraised) {
        int likes = articleDetailData.getLikes();
        if (isPraised) {
            mBtnGood.setImageResource(likes > 0 ? R.drawable.btn_gooded_r : R.drawable.btn_gooded);
        } else {
            mBtnGood.setImageResource(likes > 0 ? R.drawable.btn_audio_good_r : R.drawable.btn_audio_good);
        }
    }

    public void setCommentIcon() {
        // The comment icon switches to its other variant when there is at least one comment.
        mBtnComment.setImageResource(articleDetailData.getComments() > 0 ? R.drawable.btn_audio_comment_r : R.drawable.btn_audio_comment);
    }

    /**
     * Formats the comment count. 0 hides the label; 1 to 999,999 is shown as is; 1,000,000 to
     * 100,000,000 is divided by 10,000 and suffixed "w", so 2,345,678 shows as "234w"; above
     * 100,000,000 a fixed label is shown. A negative count clears the text but leaves the label
     * visible.
     */
    public void setCommentNum() {
        int comment = articleDetailData.getComments();
        String tmp = "";
        mCommentnum.setVisibility(View.VISIBLE);
        if (comment == 0) {
            tmp = "";
            mCommentnum.setVisibility(View.INVISIBLE);
        } else if (comment > 100000000) {
            tmp = "过亿";
        } else if (comment >= 1000000) {
            tmp = comment / 10000 + "w";
        } else if (comment > 0) {
            tmp = comment + "";
        }
        mCommentnum.setText(tmp);
    }

    public void setGoodNum() {
        // The shown count is the larger of PraiseHelper's cached count and the track's count, so a
        // like recorded elsewhere shows even when the track data is older; for example, cache 12
        // and track 10 show 12.
        int cache = PraiseHelper.getPraiseNum(articleDetailData.getArticleId(), articleDetailData.getSysCode());
        int likes = articleDetailData.getLikes();
        likes = Math.max(cache, likes);
        String tmp = "";
        // Same bands as setCommentNum, except that the view stays visible and only its text is
        // cleared at zero.
        if (likes == 0) {
            tmp = "";
        } else if (likes > 100000000) {
            tmp = "过亿";
        } else if (likes >= 1000000) {
            tmp = likes / 10000 + "w";
        } else if (likes > 0) {
            tmp = likes + "";
        }
        mGoodNum.setText(tmp);
    }


    /**
     * Fired when a like happens on another screen. The praised state is re-read from PraiseHelper
     * rather than from the event payload. The event is ignored while no track is bound.
     */
    @Subscriber(tag = "TAG_DETAIL_CLICK_LIKE")
    public void updateLike(Object object) {
        if (articleDetailData == null) {
            return;
        }
        isPraised = PraiseHelper.isPraised(articleDetailData.getArticleId(),
                articleDetailData.getSysCode(), "");
        setPraiseIcon(isPraised);
        setGoodNum();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


}
