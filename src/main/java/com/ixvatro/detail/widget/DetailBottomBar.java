/*
 * Bottom bar of an article detail page: a comment entry, a voice-comment button, a like button
 * with its count, a comment-count icon that opens the comment list, and a share button. The
 * constructor inflates the layout, binds the child views, applies the light or dark theme from XML
 * attributes, then installs click listeners. setData must follow, because every click handler and
 * setPraiseIcon read articleDetailData. The like count is reconciled between the server value and
 * PraiseHelper's local cache, and isPraised tracks whether the current user has liked the article.
 */
package com.ixvatro.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.PraiseInfo;
import com.ixvatro.detail.manager.PraiseHelper;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.util.HashMap;

/**
 * description：文章详情底部 评论 点赞 转发
 */
public class DetailBottomBar extends FrameLayout implements View.OnClickListener {

    /**
     * Values of the showTheme XML attribute; any other value keeps the background and colours from
     * the layout.
     */
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    /**
     * Set once in initAttrs; setData and setPraiseIcon read it to choose between dark and light
     * icons.
     */
    boolean isDark;
    /**
     * Must be set by setData before any click, since every handler dereferences it.
     */
    private ArticleDetailData articleDetailData;
    // 评论
    private RelativeLayout mCommentlay;
    private ImageView mComment;
    private TextView mCommentnum;
    // 点赞
    private ImageView mPhraise;
    private TextView mPhraiseNum;
    // 分享
    private ShareButton mShare;
    // 语音
    private ImageView mVoiceBtn;
    // 语音提示
    private TextView mSpeakTips;
    /**
     * Gates doCommentPage: a tap proceeds only when the filter reports it as clickable.
     */
    private ClickFilter clickFilter;
    /**
     * Seeded from PraiseHelper in setData and flipped after a successful like. doPhraise does
     * nothing while it is true.
     */
    private boolean isPraised;


    public DetailBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: views must be bound before initAttrs styles them and before bindListener
     * registers this bar as their listener.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_detail_bottombar, this, true);
        bindViews();
        initAttrs(context, attrs);
        bindListener();
        clickFilter = new ClickFilter();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailBottomBar);
        // With no attributes given, the light theme is used and the like button is shown.
        int theme = typedArray.getInt(R.styleable.DetailBottomBar_showTheme, THEME_LIGHT);
        boolean showPraise = typedArray.getBoolean(R.styleable.DetailBottomBar_showPraise, true);
        if (theme == THEME_LIGHT) {
            isDark = false;
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            mCommentlay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_comment));
            mShare.setImageResource(R.drawable.btn_share);
        } else if (theme == THEME_DARK) {
            isDark = true;
            setBackgroundColor(Color.parseColor("#1A1A1A"));
            mCommentlay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_comment_dark));
            mShare.setImageResource(R.drawable.btn_share_dark);
            mPhraiseNum.setTextColor(Color.parseColor("#B1B1B1"));
            mCommentnum.setTextColor(Color.parseColor("#B1B1B1"));
            mSpeakTips.setTextColor(Color.parseColor("#B1B1B1"));
        }
        mPhraise.setVisibility(showPraise ? VISIBLE : GONE);
        // The count follows the icon's visibility, so both are shown or hidden together.
        mPhraiseNum.setVisibility(mPhraise.getVisibility());
        // The TypedArray must be recycled once the attributes have been read.
        typedArray.recycle();
    }

    private void bindViews() {
        mCommentlay = findViewById(R.id.commentlay);
        mComment = findViewById(R.id.comment);
        mCommentnum = findViewById(R.id.commentnum);
        mPhraise = findViewById(R.id.phraise);
        mPhraiseNum = findViewById(R.id.phraiseNum);
        mShare = findViewById(R.id.share);
        mVoiceBtn = findViewById(R.id.voiceBtn);
        mSpeakTips = findViewById(R.id.speakTips);
    }

    private void bindListener() {
        mCommentlay.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mPhraise.setOnClickListener(this);
        mCommentnum.setOnClickListener(this);
        mVoiceBtn.setOnClickListener(this);
    }

    public void setData(ArticleDetailData data) {
        this.articleDetailData = data;
        // type为link时 不需要分享图片
        mShare.setCreateImg(!"link".equals(articleDetailData.getType()));
        mShare.setData(DetailUtil.articleDataToShare(data));
        // On a click the listener reports the share tap; on success it reports the result with the
        // chosen channel name added through getQtParams.
        mShare.setShareListener(new ShareButton.ShareListener() {
            @Override
            public void onClickBtn() {
                QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
            }

            @Override
            public void onSuccess(String channelName) {
                QTManager.onEventArticleDetailResult("转发", "转发", DetailUtil.getQtParams(articleDetailData, channelName));
            }
        });
        setCommentNum(data.getComments(), mCommentnum);

        if (isDark) {
            // The comment icon switches to its "_r" variant once the article has at least one
            // comment.
            mComment.setImageResource(data.getComments() > 0 ? R.drawable.btn_commentnum_dark_r : R.drawable.btn_commentnum_dark);
        } else {
            mComment.setImageResource(data.getComments() > 0 ? R.drawable.btn_commentnum_r : R.drawable.btn_commentnum);
        }
        // Articles with sysCode "threads" hide the like UI entirely, and isPraised is left
        // unchanged.
        if ("threads".equals(data.getSysCode())) {
            mPhraiseNum.setVisibility(GONE);
            mPhraise.setVisibility(GONE);
        } else {
            // The displayed count is the larger of the cached and server counts. For example,
            // cache 12 and server 10 show 12, and 12 is written back into the article so later
            // increments start from it.
            int cache = PraiseHelper.getPraiseNum(articleDetailData.getArticleId(), articleDetailData.getSysCode());
            int likes = articleDetailData.getLikes();
            likes = Math.max(cache, likes);
            articleDetailData.setLikes(likes);
            setPhraiseNum(likes, mPhraiseNum);
            isPraised = PraiseHelper.isPraised(data.getArticleId(), data.getSysCode(), "");
            // "help" articles always start as not liked and use a red count. Their like button is
            // also disabled unless helpStatus is 1.
            if ("help".equals(data.getType())) {
                // 求助文章有其不同的点赞规则
                isPraised = false;
                mPhraiseNum.setTextColor(Color.parseColor("#FF6161"));
                if (articleDetailData.getHelpStatus() != 1) {
                    mPhraise.setEnabled(false);
                }
            }
            setPraiseIcon(isPraised);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commentlay) {
            doComment("");
        } else if (id == R.id.phraise) {
            doPhraise();
        } else if (id == R.id.comment) {
            doCommentPage();
        } else if (id == R.id.voiceBtn) {
            showVoiceDialog();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mCommentlay.setEnabled(enabled);
        mPhraise.setEnabled(enabled);
        mComment.setEnabled(enabled);
        mShare.setEnabled(enabled);
    }

    public void showVoiceDialog() {
        // The voice dialog needs a logged-in user. When logged in, text returned by the voice
        // module is posted through doComment; otherwise the login page is opened for a result.
        if (isLogin()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("callBack", new RouterDataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    // A null result from the voice module posts no comment.
                    if (result != null) {
                        doComment((String) result);
                    }
                }

                @Override
                public void onFailed(String error) {

                }
            });
            RouterDataManager.doVoiceMethod(getContext(), "showDialog", params);
        } else {

            Bundle bundle = new Bundle();
            bundle.putString("path", "showDialog");
            // Casts the context to Activity, so the bar must be hosted in an Activity context on
            // this path. The request code 1000 and the "path" value "showDialog" are handed to the
            // login page.
            RouterHelper.openForResult((Activity) getContext(), "/usercenter/login", bundle, 1000, null, null);
        }
    }

    /**
     * 评论
     *
     * @param text 语音转文字
     */

    private void doComment(String text) {
        // The click is reported only for logged-in users on non-"live" articles, but the comment
        // request below is sent in every case.
        if (isLogin() && !"live".equals(articleDetailData.getType())) {
            QTManager.onEventArticleDetailClick("评论", DetailUtil.getQtParams(articleDetailData));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleDetailData.getArticleId());
        params.put("text", text);
        params.put("sysCode", articleDetailData.getSysCode());
        params.put("categoryId", articleDetailData.getCategoryId());
        // Always a top-level comment, never a reply.
        params.put("isReply", false);
        params.put("categoryName", articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(getContext(), "comment", params);
    }

    /**
     * A like can only be added: nothing happens once isPraised is true.
     */
    private void doPhraise() {
        if (isPraised) {
            return;
        }
        QTManager.onEventArticleDetailClick("点赞", DetailUtil.getQtParams(articleDetailData));
        // The button stays disabled until PraiseHelper reports success or failure, so repeated
        // taps cannot send duplicate requests.
        mPhraise.setEnabled(false);
        // 点赞
        PraiseInfo info = new PraiseInfo();
        info.setArticleId(articleDetailData.getArticleId());
        info.setPraised(PraiseInfo.PRAISE);
        info.setSyscode(articleDetailData.getSysCode());
        info.setType(articleDetailData.getType());
        try {
            // The current count is sent along with the request.
            info.setNum(articleDetailData.getLikes());
        } catch (Exception e) {
        }

        PraiseHelper.praiseArticle(getContext(), info, new PraiseHelper.PraiseCallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mPhraise.setEnabled(true);
                // isPraised was false on entry, since doPhraise returns early otherwise. The
                // toggle therefore sets it to true, and the count grows by one, e.g. 41 becomes
                // 42.
                isPraised = !isPraised;
                if (isPraised) {
                    try {
                        int f = articleDetailData.getLikes();
                        articleDetailData.setLikes(f + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setPhraiseNum(articleDetailData.getLikes(), mPhraiseNum);
                }
                setPraiseIcon(isPraised);

                // After 3000 ms, "help" articles are reset to not liked, icon included, so the
                // same user can like a help article again.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ("help".equals(articleDetailData.getType())) {
                            // 求助文章
                            isPraised = false;
                            setPraiseIcon(isPraised);
                        }
                    }
                }, 3000);
                // Only the recommendation event depends on sysCode "article"; the remaining
                // analytics calls run after every successful like.
                if ("article".equals(articleDetailData.getSysCode())) {
                    RecommendAnalysisUtils.eventLike(getContext(), articleDetailData.getArticleId(), articleDetailData.getRec_requestid());
                }
                FZAnalyticsUtil.getInstance().eventArticleLike(articleDetailData.getCategoryName(), articleDetailData.getArticleId());
                AnalyticsManager.eventPraise(getContext(), articleDetailData.getArticleId(), articleDetailData.getShareUrl());

                QTManager.onEventArticleDetailResult("点赞", "点赞", DetailUtil.getQtParams(articleDetailData));
            }

            @Override
            public void onFailed(Throwable throwable) {
                mPhraise.setEnabled(true);
                if (throwable != null) {
                    // A failure whose message is "login" shows no toast. Any other failure,
                    // including a null throwable, shows the network error toast.
                    if ("login".equals(throwable.getMessage())) {
                        mPhraise.setEnabled(true);
                    } else {
                        ToastUtils.showShort(getContext(), R.string.net_error_message);
                    }
                } else {
                    ToastUtils.showShort(getContext(), R.string.net_error_message);
                }
                QTManager.onEventArticleDetailResult("点赞", "点赞失败", DetailUtil.getQtParams(articleDetailData));
            }

        });
    }

    private void setPraiseIcon(boolean isPraised) {
        // Help articles use their own pair of icons. Other articles switch to the "_r" variant
        // when the like count is above zero.
        if ("help".equals(articleDetailData.getType())) {
            if (isPraised) {
                mPhraise.setImageResource(R.drawable.help_gooded);
            } else {
                mPhraise.setImageResource(R.drawable.help_good);
            }
        } else {
            int likes = articleDetailData.getLikes();
            if (isDark) {
                if (isPraised) {
                    mPhraise.setImageResource(likes > 0 ? R.drawable.btn_gooded_r : R.drawable.btn_gooded);
                } else {
                    mPhraise.setImageResource(likes > 0 ? R.drawable.btn_good_dark_r : R.drawable.btn_good_dark);
                }
            } else {
                if (isPraised) {
                    // The liked icons are the same in both themes; only the not-liked icon has a
                    // dark variant.
                    mPhraise.setImageResource(likes > 0 ? R.drawable.btn_gooded_r : R.drawable.btn_gooded);
                } else {
                    mPhraise.setImageResource(likes > 0 ? R.drawable.btn_good_r : R.drawable.btn_good);
                }
            }

        }
    }

    /**
     * 详情页跳转评论列表
     */
    public void doCommentPage() {
        // Opens the comment list with the article's display fields, the comment count as a string
        // and the share parameters, but only when clickFilter exists and reports the tap as
        // clickable.
        if (clickFilter == null || !clickFilter.isClickable()) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", articleDetailData.getTitle());
        bundle.putString("date", articleDetailData.getDate());
        bundle.putString("source", articleDetailData.getSource());
        bundle.putString("authors", articleDetailData.getAuthors());
        bundle.putString("articleId", articleDetailData.getArticleId());
        bundle.putString("sysCode", articleDetailData.getSysCode());
        bundle.putString("categoryId", articleDetailData.getCategoryId());
        bundle.putString("count", articleDetailData.getComments() + "");
        bundle.putString("categoryName", articleDetailData.getCategoryName());
        ShareParams shareParams = DetailUtil.articleDataToShare(articleDetailData);
        bundle.putParcelable("shareParams", shareParams);
        RouterHelper.open(getContext(), "/comment/list", bundle);
    }

    /**
     * Formats a count for display. 0 hides the text with INVISIBLE, which keeps its space. Values
     * up to 999,999 show as-is. From 1,000,000 to 100,000,000 the count shows in ten-thousands
     * with "w", so 2,500,000 gives "250w". Above 100,000,000 it shows "过亿". A negative count
     * matches no branch and leaves empty but visible text.
     */
    public static void setCommentNum(int comment, TextView tvNum) {
        String tmp = "";
        tvNum.setVisibility(VISIBLE);
        if (comment == 0) {
            tmp = "";
            tvNum.setVisibility(INVISIBLE);
        } else if (comment > 100000000) {
            tmp = "过亿";
        } else if (comment >= 1000000) {
            tmp = comment / 10000 + "w";
        } else if (comment > 0) {
            tmp = comment + "";
        }
        tvNum.setText(tmp);
    }

    /**
     * Applies the same formatting rules as setCommentNum to the like count.
     */
    public static void setPhraiseNum(int likes, TextView tvNum) {
        String tmp = "";
        tvNum.setVisibility(VISIBLE);
        if (likes == 0) {
            tmp = "";
            tvNum.setVisibility(INVISIBLE);
        } else if (likes > 100000000) {
            tmp = "过亿";
        } else if (likes >= 1000000) {
            tmp = likes / 10000 + "w";
        } else if (likes > 0) {
            tmp = likes + "";
        }
        tvNum.setText(tmp);
    }

    private boolean isLogin() {
        // Asks the user module whether someone is logged in. A null result counts as logged out;
        // otherwise the result is unboxed as a boolean.
        Object o = RouterDataManager.doUserMethod(getContext(), "isLogined", null);
        boolean isLogined = false;
        if (o != null) {
            isLogined = (boolean) o;
        }
        return isLogined;
    }
}
