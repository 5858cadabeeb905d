/*
 * Shows a topic detail screen: a header with title, image and description above a paged comment
 * list, plus share, a "more" menu and a comment entry. Loading starts in refreshDataFromNet, which
 * resets pageNo to 1 and fetches the article detail. onFetchDetailDataSuccess stores
 * articleDetailData and requests comment page 1, and onGetComment then renders the header, enables
 * sharing and fills or extends the adapter. pageNo is shared state: onGetComment stores the
 * result's next page in it and loadMoreDataFromNet requests that page. A returned result with
 * request code 2000 inserts the new comment at the top, and a login event or any retry listener
 * restarts the whole load.
 */
package com.ixvatro.detail.mvp.ui.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.DetailMoreDialog;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.ArticleDetailData;
import com.ixvatro.detail.bean.DetailCommentData;
import com.ixvatro.detail.bean.DetailCommentResult;
import com.ixvatro.detail.di.component.DaggerBaseDetailComponent;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;
import com.ixvatro.detail.mvp.ui.activity.BaseDetailActivity;
import com.ixvatro.detail.utils.DetailUtil;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.share.ShareButton;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/detail/DETAIL_TOPIC")
public class TopicCouponActivity extends BaseDetailActivity<BaseDetailPresenter> implements SimpleRecyclerListener {

    /**
     * 0.5625 is 9/16. It is passed with 1.0f to ViewUtil.setViewSizeByScreen to size the header
     * image in getTopLayout.
     */
    private static final float SCALE = 0.5625F;

    private SimpleRecyclerView mCommentSimpleRv;
    private View mCommentEdit;
    private PDEmptyView mEmptyView;
    /**
     * Placeholder the adapter uses as its empty view for the comment list, separate from
     * mEmptyView, which covers the whole page until the header is rendered.
     */
    private PDEmptyView mCommentEmptyView;
    private ShareButton mShare;
    private TopicCouponCommentAdapter mCommentAdapter;
    private PImageView mImage;
    private TextView mTitle;
    private TextView mDescription;
    private TextView mCount;
    private String shareUrl;
    private String title;
    /**
     * Next comment page to request: set to 1 by refreshDataFromNet, overwritten from the result by
     * onGetComment, and read by loadMoreDataFromNet.
     */
    private int pageNo;
    /**
     * Created lazily on the first tap in doMore and reused afterwards.
     */
    protected DetailMoreDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_cpupon;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and injects it. Until this runs
        // mPresenter is null, which is why the load methods return early on a null presenter.
        DaggerBaseDetailComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the current user's open id, so rows are classified again as own or others'
        // after a login or logout that happened on another screen.
        if (mCommentAdapter != null) {
            mCommentAdapter.updateUserId();
        }
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        super.initToolbar(delegate);
        if (delegate == null)
            return;
        //base业务中不需要转发
        if (CommonConstant.BASE_APP)
            return;
        // The toolbar action opens the more dialog through doMore.
        delegate.setActionView(assembleShareBtn());
    }

    private ImageView assembleShareBtn() {
        ImageView topMoreBtn = new ImageView(this);
        topMoreBtn.setImageResource(R.drawable.btn_nav_more);
        topMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMore();
            }
        });
        return topMoreBtn;
    }

    private void doMore() {
        // Without loaded detail there is nothing to share or collect, so the tap is ignored.
        if (articleDetailData == null) {
            return;
        }
        // The share params come from articleDetailData when the dialog is first built, and later
        // opens reuse the same dialog with those params.
        if (dialog == null) {
            dialog = new DetailMoreDialog(mContext);
            dialog.setFrom("NewsDetailActivity");
            dialog.setParams(DetailUtil.articleDataToShare(articleDetailData));
            dialog.setType(3, articleId);
            dialog.setOnDetailDialogListener(new DetailMoreDialog.OnDetailDialogListener() {
                @Override
                public void onShareSuccess(String channelTitle) {
                    QTManager.onEventArticleDetailResult("转发", "转发", DetailUtil.getQtParams(articleDetailData));
                }

                @Override
                public void onShareClick() {
                    QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
                }

                @Override
                public void onClickCollect(boolean isAdd) {
                    DetailUtil.collect(mContext, isAdd, articleDetailData);
                }

                @Override
                public void onClickDownload() {

                }

                @Override
                public void onClickFontSize() {

                }

                @Override
                public void onClickRefresh() {

                }

            });
        }
        dialog.show();
    }



    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCommentSimpleRv = findViewById(R.id.topic_coupon_act_comment_rv);
        mCommentEdit = findViewById(R.id.act_topic_coupon_comment_edit);
        mEmptyView = findViewById(R.id.emptyView);
        mShare = findViewById(R.id.share);
        // Sharing stays disabled until onGetComment gives the button its share data.
        mShare.setEnabled(false);
        mShare.setShareListener(new ShareButton.ShareListener() {
            @Override
            public void onClickBtn() {
                QTManager.onEventArticleDetailClick("转发", DetailUtil.getQtParams(articleDetailData));
            }

            @Override
            public void onSuccess(String channelTitle) {
                QTManager.onEventArticleDetailResult("转发", "转发", DetailUtil.getQtParams(articleDetailData, channelTitle));
            }
        });

        mCommentEmptyView = PDEmptyView.createView(mContext);
        mCommentEmptyView.setLoadingMode();
        // Retrying from the comment placeholder reloads the detail as well as the comments,
        // because refreshDataFromNet starts from the detail fetch.
        mCommentEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });

        mCommentAdapter = new TopicCouponCommentAdapter(mContext);
        mCommentAdapter.addHeaderView(getTopLayout());

        // Fills the screen height minus 350dp. For example, if dip2px turns 350 into 1050 px, a
        // 1920 px tall screen gives a placeholder 870 px high.
        ViewGroup.LayoutParams pdParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DeviceParameter.getScreenHeight(mContext) - DeviceParameter.dip2px(mContext, 350)));
        mCommentEmptyView.setLayoutParams(pdParams);
        mCommentEmptyView.setEmptyResId(R.drawable.ic_no_comment);
        mCommentAdapter.setEmptyView(mCommentEmptyView);
        mCommentAdapter.setHeaderAndEmpty(true);
        mCommentSimpleRv.getRecyclerView().setClipToPadding(false);
        // Registers this activity as the list's SimpleRecyclerListener and starts in pull-from-end
        // mode. onGetComment switches the mode later depending on whether more pages exist.
        SimpleRecyclerConfig commentConfig = new SimpleRecyclerConfig.Builder().adapter(mCommentAdapter).mode(SimpleRecyclerMode.PULL_FROM_END).listener(this).build();
        mCommentSimpleRv.setConfig(commentConfig);
        mCommentSimpleRv.setShowNoMoreView(false);
        handlePostComment();

        // Page-level loading state that lasts until renderTopLayoutView releases it or switches it
        // to empty, or onFetchDetailDataError switches it to error.
        mEmptyView.setShowLoading(true);
        mEmptyView.setLoadingMode();
        if (CommonConstant.BASE_APP) {
            findViewById(R.id.bottom).setVisibility(View.GONE);
        }
    }

    private View getTopLayout() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.topic_coupon_view_head, null);
        mDescription = headView.findViewById(R.id.topic_coupon_view_head_description);
        mCount = headView.findViewById(R.id.news_item_topic_coupon_title_count);
        mImage = headView.findViewById(R.id.image);
        mTitle = headView.findViewById(R.id.news_item_topic_coupon_title);
        ViewUtil.setViewSizeByScreen(mContext, mImage, 1.0f, SCALE);
        return headView;
    }

    public void handlePostComment() {
        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DetailCommentData> commentList = adapter.getData();
                // Tapping a comment passes that comment to postComment as the one being answered.
                DetailCommentData comment = commentList.get(position);
                postComment(comment);
            }
        });

        mCommentEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Passing null means no existing comment is attached, so the payload's commentData
                // becomes the JSON text "null".
                postComment(null);
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshDataFromNet();
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter == null)
            return;
        // Resetting the page before the detail fetch keeps a later load-more from continuing an
        // earlier page sequence.
        pageNo = 1;
        fetchDetailData();
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter == null) {
            return;
        }
        // Requests whatever page the last successful onGetComment stored, e.g. 3 after a result
        // whose next page was "3".
        mPresenter.getComment(articleId, sysCode, pageNo);
    }


    @Override
    public void onFetchDetailDataSuccess(ArticleDetailData data) {
        articleDetailData = data;
        // Comments are always requested from page 1 after a detail load. The header is not drawn
        // here; it is drawn once the comment response arrives.
        mPresenter.getComment(articleId, sysCode, 1);
    }

    @Override
    public void onFetchDetailDataError() {
        // Retrying from the error view runs the full reload through refreshDataFromNet.
        mEmptyView.setErrorMode();
        mEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDataFromNet();
            }
        });
    }

    @Override
    public void onGetComment(boolean isSuccess, boolean isAdd, DetailCommentResult result) {
        super.onGetComment(isSuccess, isAdd, result);
        // The header and share data are refreshed on every comment response, successful or not. A
        // null articleDetailData switches the page view to empty mode.
        renderTopLayoutView(articleDetailData);
        mShare.setEnabled(true);
        mShare.setData(DetailUtil.articleDataToShare(articleDetailData));
        if (ResultUtil.isOK(result)) {
            // A missing or non-numeric next value is caught and logged, and pageNo keeps its
            // previous value.
            try {
                pageNo = Integer.parseInt(result.getPage().getNext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // isAdd appends the new page to the current rows; otherwise the rows are replaced,
            // with null becoming an empty list in setData.
            if (isAdd) {
                mCommentAdapter.addData(result.getData());
            } else {
                mCommentAdapter.setData(result.getData());
            }
            // With no further pages, pull-to-load is disabled and the list is marked as having no
            // more data.
            if (result.isMore()) {
                mCommentSimpleRv.setRecyclerMode(SimpleRecyclerMode.PULL_FROM_END);
                mCommentSimpleRv.setNoMoreData(false);
            } else {
                mCommentSimpleRv.setRecyclerMode(SimpleRecyclerMode.DISABLED);
                mCommentSimpleRv.setNoMoreData(true);
            }
        }
    }

    private void postComment(DetailCommentData originComment) {
        // Posting needs the category name from the loaded detail, so nothing happens before the
        // detail arrives.
        if (articleDetailData == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("sysCode", sysCode);
        params.put("categoryId", categoryId);
        // Gson turns a null comment into the text "null", which is how a new top-level comment is
        // told apart from a reply to a tapped one.
        params.put("commentData", new Gson().toJson(originComment));
        params.put("isReply", false);
        params.put("showAddPic", true);
        params.put("categoryName", articleDetailData.getCategoryName());
        RouterDataManager.doCommentMethod(mContext, "comment", params);
    }

    /**
     * 渲染头部内容
     *
     * @param content
     */
    private void renderTopLayoutView(ArticleDetailData content) {
        if (content != null) {
            title = content.getTitle();
            shareUrl = content.getShareUrl();
            mTitle.setText(title);
            ImageUtils.loadImage(this, mImage, content.getHeadImage(), R.drawable.pic_default, false);
            if (TextUtils.isEmpty(content.getDescription())) {
                mDescription.setVisibility(View.GONE);
            } else {
                mDescription.setVisibility(View.VISIBLE);
                mDescription.setText(content.getDescription());
            }
            // Removes the page-level loading or error state once the header has content.
            mEmptyView.release();
        } else {
            mEmptyView.setEmptyMode();
        }

    }

    @Override
    public void showLoading() {
        mCommentEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, because either kind of request may have
        // been running.
        mCommentSimpleRv.refreshAnimateComplete();
        mCommentSimpleRv.loadMoreAnimateComplete();
        // Leaves the comment placeholder in empty mode, so it reads as "no comments" whenever the
        // adapter has no rows to show.
        mCommentEmptyView.setEmptyMode();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The message text is not displayed. The placeholder switches to error only when no
        // comments are loaded, so an existing list stays visible after a failed request.
        if (CheckUtils.isEmptyList(mCommentAdapter.getData())) {
            mCommentEmptyView.setErrorMode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 2000 is handled. Its "data" extra is parsed as a
        // DetailCommentData JSON string.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            String dataStr = data.getStringExtra("data");
            DetailCommentData detailCommentData = new Gson().fromJson(dataStr, DetailCommentData.class);
            if (detailCommentData != null) {
                // The first entry of the comment's image list becomes its single displayed image.
                if (CheckUtils.isNoEmptyList(detailCommentData.getImageUrls())) {
                    detailCommentData.setImage((String) detailCommentData.getImageUrls().get(0));
                }
                // Either branch puts the new comment at data index 0: it is appended when the list
                // is empty and inserted at the front otherwise.
                if (mCommentAdapter.getData().size() == 0) {
                    mCommentAdapter.addData(detailCommentData);
                } else {
                    mCommentAdapter.addData(0, detailCommentData);
                }
            }
            // Adapter position 0 holds the header view, so position 1 is the first comment row,
            // where the new comment now sits.
            mCommentSimpleRv.getRecyclerView().scrollToPosition(1);
        }
    }

    @Override
    public boolean useEventBus() {
        // Opts this activity into event bus use, which the @Subscriber method userLogin relies on.
        return true;
    }

    @Subscriber(tag = "TAG_LOGIN_STATUS")
    public void userLogin(String data) {
        refreshDataFromNet();
    }
}
