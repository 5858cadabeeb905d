/*
 * Shows one article's comments in a bottom popup that takes four fifths of the screen height,
 * together with a comment count, a like button and an entry for writing a comment. A caller passes
 * the article's values to setData first. onCreate then builds the views in initView and hands
 * those stored values to initData, which loads only when the article id differs from the one
 * already loaded. getNewData fetches the first page and loadMoreDataFromNet appends later pages.
 * Both send failures to showMessage, which shows a toast or a retry view. onActivityResult either
 * reopens a route from the returned extras or passes the result to CommentManager.
 */
package com.ixvatro.comment.mvp.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvatro.android.style.StyleManager;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.ui.adapter.CommentListDialogAdapter;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

public class CommentListDialog2 extends BottomPopupView implements SimpleRecyclerListener {
    /**
     * The fields from here to callBack hold what setData stores; onCreate reads them once and
     * passes them to initData.
     */
    private int likes;
    private String sysCode;
    private String articleId;
    private String categoryId;
    private String pageToken = "";
    private String shareUrl;
    private RouterDataCallBack callBack;
    private PDEmptyView mPdEmptyView;
    private SimpleRecyclerView mSimpleRecyclerView;
    private Activity mContext;
    private RecyclerView recyclerView;
    private CommentListDialogAdapter mCommentListDialogAdapter;
    private TextView mTvAllThumb;
    private TextView mTvAllComments;
    /**
     * Starts as "" so that the first non-null article id passed to initData triggers a load; an
     * empty id never does.
     */
    private String mArticleId = "";
    /**
     * These copies are set by initData and read later by the click handlers and the like callback.
     */
    private RouterDataCallBack mRouterDataCallBack;
    private int mLikes;
    private int mComments;
    private String mSysCode;
    private String mCategoryId;

    public CommentListDialog2(@NonNull Context context) {
        super(context);
        // The cast throws ClassCastException unless the popup is built with an Activity context.
        mContext = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_item_list_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData(sysCode, articleId, categoryId, pageToken, likes, comments, shareUrl, callBack);
    }

    private void initView() {
        // Sizes the content to four fifths of the screen height, e.g. 2000 px gives 1600 px, the
        // same value getMaxHeight returns.
        findViewById(R.id.content).getLayoutParams().height = (int) (DeviceParameter.getScreenHeight(mContext) / 5f * 4f);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        mTvAllComments = (TextView) findViewById(R.id.tv_all_comments);
        mTvAllThumb = (TextView) findViewById(R.id.tv_dialog_fabulous);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPdEmptyView = new PDEmptyView(mContext);
        mPdEmptyView.setEmptyResId(R.drawable.ic_no_comment_dark);
        mPdEmptyView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        mSimpleRecyclerView = (SimpleRecyclerView) findViewById(R.id.rv_comment_dialog);

        // The empty view starts in empty mode until a fetch changes it.
        mPdEmptyView.setEmptyMode();

        // Automatic load-more is off, so a further page is requested only when the user pulls up
        // from the end of the list.
        mSimpleRecyclerView.getSmartRefreshLayout().setEnableAutoLoadMore(false);
        mSimpleRecyclerView.getSmartRefreshLayout().setEnableOverScrollBounce(false);
        // The adapter starts with no data; initData clears it again before each fetch.
        mCommentListDialogAdapter = new CommentListDialogAdapter(mContext, null, "");
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .noMoreDataText("已显示全部内容")
                .adapter(mCommentListDialogAdapter)
                .listener(this)
                .isNotNestedScrollingEnable(true)
                .build();

        mSimpleRecyclerView.setConfig(config);
        recyclerView = mSimpleRecyclerView.getRecyclerView();

        // The inner RecyclerView gets its layout manager and adapter directly, after the config
        // has been applied.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mCommentListDialogAdapter);

        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the values from the last initData; before any load, the id is "" and
                // sysCode and categoryId are null.
                HashMap<String, Object> params = new HashMap<>();
                params.put("articleId", mArticleId);
                params.put("sysCode", mSysCode);
                params.put("categoryId", mCategoryId);
                params.put("isReply", false);
                params.put("hint", "写评论...");
                params.put("categoryName", "小视频");
                RouterDataManager.doCommentMethod(mContext, "comment", params);
            }
        });
        StyleManager.setStyle(dialog.getWindow());
    }

    @Override
    protected int getMaxHeight() {
        return (int) (DeviceParameter.getScreenHeight(mContext) / 5f * 4f);
    }

    /**
     * Filled by setData along with the fields above.
     */
    private int comments;

    public void setData(String sysCode, String articleId, String categoryId, String pageToken, int likes, int comments, String shareUrl, RouterDataCallBack callBack) {
        this.sysCode = sysCode;
        this.articleId = articleId;
        this.categoryId = categoryId;
        this.pageToken = pageToken;
        this.likes = likes;
        this.comments = comments;
        this.shareUrl = shareUrl;
        this.callBack = callBack;
    }

    public void initData(String sysCode, String articleId, String categoryId, String pageToken, int likes, int comments, String shareUrl, RouterDataCallBack callBack) {
        // A null id, or the id that is already loaded, does nothing, so reopening the popup for
        // the same article keeps its list and counts.
        if (articleId != null && !articleId.equals(mArticleId)) {
            mRouterDataCallBack = callBack;
            mSysCode = sysCode;
            mCategoryId = categoryId;
            // Clears the previous article's comments before the new fetch starts.
            mCommentListDialogAdapter.setData(null, null);
            this.mArticleId = articleId;
            showLoading();
            getNewData();
            mLikes = likes;
            mComments = comments;
            // changeNum returns "" for zero or negative counts, so the comment label falls back to
            // "0", e.g. "评论 0"; the like label stays empty instead.
            String commentsNum = changeNum(comments);
            if (TextUtils.isEmpty(commentsNum)) {
                commentsNum = "0";
            }
            mTvAllComments.setText("评论 " + commentsNum);
            mTvAllThumb.setText(changeNum(likes));

            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", mArticleId);
            params.put("sysCode", mSysCode);
            // A null result from the "isPraise" router call counts as not praised.
            if (Boolean.TRUE.equals(RouterDataManager.doDetailMethod(mContext, "isPraise", params))) {
                // An article that is already praised gets the theme colour and a disabled button,
                // and no click listener is attached.
                mTvAllThumb.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mTvAllThumb.setEnabled(false);
                // The drawable variant depends only on whether the count passed in is positive.
                if (likes > 0) {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded_r, 0, 0, 0);
                } else {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded, 0, 0, 0);
                }
            } else {
                mTvAllThumb.setTextColor(Color.parseColor("#666666"));
                mTvAllThumb.setEnabled(true);
                if (likes > 0) {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_good_dark_r, 0, 0, 0);
                } else {
                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_good_dark, 0, 0, 0);
                }
                mTvAllThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabled at the tap so repeated taps send no second request; only a
                        // failure enables it again.
                        mTvAllThumb.setEnabled(false);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("articleId", mArticleId);
                        params.put("sysCode", mSysCode);
                        // "num" is the likes value given to initData, not the running mLikes
                        // count.
                        params.put("num", likes);
                        params.put("callBack", new RouterDataCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                // Counts the like locally, e.g. 9 becomes 10 and shows "10", then
                                // reports {"likes": 10} to the caller's callback.
                                mLikes = mLikes + 1;
                                mTvAllThumb.setText(changeNum(mLikes));
                                HashMap<String, Integer> hashMap = new HashMap<>();
                                hashMap.put("likes", mLikes);
                                mRouterDataCallBack.onSuccess(hashMap);

                                if (likes > 0) {
                                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded_r, 0, 0, 0);
                                } else {
                                    mTvAllThumb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_gooded, 0, 0, 0);
                                }
                                mTvAllThumb.setTextColor(mContext.getResources().getColor(R.color.theme_color));

                                RecommendAnalysisUtils.eventLike(mContext, mArticleId, null);
                                FZAnalyticsUtil.getInstance().eventArticleLike("小视频", mArticleId);
                                AnalyticsManager.eventPraise(mContext, mArticleId, shareUrl);
                            }

                            @Override
                            public void onFailed(String error) {
                                // A "login" error re-enables the button without a toast; any other
                                // error, and a null one, shows the network error toast.
                                mTvAllThumb.setEnabled(true);
                                if (error != null) {
                                    if ("login".equals(error)) {
                                        mTvAllThumb.setEnabled(true);
                                    } else {
                                        ToastUtils.showShort(mContext, R.string.net_error_message);
                                    }
                                } else {
                                    ToastUtils.showShort(mContext, R.string.net_error_message);
                                }
                            }
                        });
                        // The result comes back through the callback placed in params above.
                        RouterDataManager.doDetailMethod(mContext, "praise", params);
                    }
                });
            }
        }
    }

    private void getNewData() {
        // An empty cursor asks for the first page.
        CommentManager.getCommentList(mSysCode, mArticleId, "", new RxObserver<CommentListResult>() {
            @Override
            public void onError(int errorCode) {
                showMessage("");
            }

            @Override
            public void onNext(CommentListResult commentListResult) {
                // A result that fails ResultUtil.isOK changes nothing, so the view keeps whatever
                // mode it was in.
                if (ResultUtil.isOK(commentListResult)) {
                    if (commentListResult.getData() == null || commentListResult.getData().size() == 0) {
                        mPdEmptyView.setEmptyMode();
                    } else {
                        mCommentListDialogAdapter.setData(commentListResult.getData(), commentListResult.getPage());

                        // isMore decides whether the footer offers more or shows the "已显示全部内容"
                        // text.
                        if (commentListResult.isMore()) {
                            mSimpleRecyclerView.setNoMoreData(false);
                        } else {
                            mSimpleRecyclerView.setNoMoreData(true);
                        }
                    }
                }
            }
        });
    }

    private void showMessage(@NonNull String message) {
        // If comments are already listed, a toast keeps them visible; otherwise the empty view
        // switches to error mode and offers a retry.
        if (mCommentListDialogAdapter.getData().size() > 0) {
            ToastUtils.showShort(mContext,"网络不佳，请稍后再试");
        } else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // A retry shows the loading view, then requests the first page again after 500
                    // ms.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getNewData();
                        }
                    }, 500);
                }
            });
        }
    }

    private void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void refreshDataFromNet() {
    }

    @Override
    public void loadMoreDataFromNet() {
        // getMaxId from the adapter is the cursor, so the next page continues after the comments
        // already loaded.
        CommentManager.getCommentList(mSysCode, mArticleId, mCommentListDialogAdapter.getMaxId(), new RxObserver<CommentListResult>() {
            @Override
            public void onError(int errorCode) {
                // The footer animation is stopped on both the error path and the success path
                // before anything else happens.
                mSimpleRecyclerView.loadMoreAnimateComplete();

                showMessage("");
            }

            @Override
            public void onNext(CommentListResult commentListResult) {
                mSimpleRecyclerView.loadMoreAnimateComplete();

                if (ResultUtil.isOK(commentListResult)) {
                    // Appends the page; unlike the first-page load, this path only ever marks the
                    // end and never clears that mark.
                    mCommentListDialogAdapter.addMoreData(commentListResult.getData(), commentListResult.getPage());
                    if (!commentListResult.isMore()) {
                        mSimpleRecyclerView.setNoMoreData(true);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request 1000 opens the route named by the "path" extra, with the "code" extra as the
            // request code (0 if absent); only "/comment/edit" uses animation 1, and every other
            // path uses 0.
            if (requestCode == 1000) {
                if (data != null) {
                    String path = data.getStringExtra("path");
                    int code = data.getIntExtra("code", 0);
                    int anim = 0;
                    if (!TextUtils.isEmpty(path)) {
                        if (path.equals("/comment/edit")) {
                            anim = 1;
                        }
                        RouterHelper.openForResult(mContext, path, data.getExtras(), code, RouterHelper.getAnim(anim), null);
                    }
                }
            } else if (requestCode == 2000) {
                // Request 2000 lets CommentManager update the adapter, then scrolls the list back
                // to its first item.
                CommentManager.onActivityResult(requestCode, resultCode, data, mCommentListDialogAdapter);
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Formats a count for display: empty for zero, "万" units from one million, "过亿" from one hundred million.
     */
    public static String changeNum(int comment) {
        // A negative count matches no branch and also returns "", and the division truncates, e.g.
        // 1234567 / 10000 = 123, giving "123万", while 999999 stays "999999".
        String tmp = "";
        if (comment == 0) {
            tmp = "";
        } else if (comment >= 100000000) {
            tmp = "过亿";
        } else if (comment >= 1000000) {
            tmp = (comment / 10000) + "万";
        } else if (comment > 0) {
            tmp = comment + "";
        }
        return tmp;
    }

    @Override
    protected boolean needFixKeyboard() {
        return false;
    }
}
