/*
 * Shows the comments for one article as a paged list. Above the list sits a header with the
 * article's title and its date, source and authors, all read from intent extras.
 * setupActivityComponent wires the presenter. initView builds the list, header and empty view, and
 * initData fills them and starts the first load. Refresh asks the presenter with an empty cursor
 * and load-more with the adapter's max id, and results come back through the two result callbacks
 * and hideLoading. Results returned from other screens go to CommentManager, and a matching result
 * can open a follow-on route.
 */
package com.ixvatro.comment.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentListResult;
import com.ixvatro.comment.di.component.DaggerCommentListComponent;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.comment.mvp.contract.CommentListContract;
import com.ixvatro.comment.mvp.presenter.CommentListPresenter;
import com.ixvatro.comment.mvp.ui.adapter.CommentAdapter;
import com.ixvatro.comment.widget.CommentBottomBar;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.share.ShareParams;

@Route(path = "/comment/list")
public class CommentListActivity extends BaseToolBarActivity<CommentListPresenter> implements CommentListContract.View, SimpleRecyclerListener {

    private String sysCode;
    private String articleId;
    private String categoryId;
    private CommentAdapter mAdapter;
    private CommentBottomBar mCommentBottomBar;
    private TextView mTitle;
    private SimpleRecyclerView mCommentList;
    private PDEmptyView pdEmptyView;
    private TextView mDateSource;
    private TextView mCount;
    private String title;
    private String date;
    private String authors;
    private String source;
    private String count;
    private String categoryName;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter; refresh and load-more check it for null, so no request is sent if
        // injection has not happened.
        DaggerCommentListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Read here as well as in initData because the adapter needs it at construction time.
        sysCode = getIntent().getStringExtra("sysCode");
        mCommentList = (SimpleRecyclerView) findViewById(R.id.commentlist);
        mCommentBottomBar = (CommentBottomBar) findViewById(R.id.commentBottomBar);
        mAdapter = new CommentAdapter(this, null, sysCode);
        // PULL_FROM_END loads more when the list is scrolled to its end; the no-more text appears
        // once setNoMoreData(true) is called.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .noMoreDataText("已显示全部评论")
                .adapter(mAdapter).listener(this).build();
        mCommentList.setConfig(config);

        // The header is added to the adapter rather than the layout, so it scrolls with the
        // comments.
        View header = LayoutInflater.from(mContext).inflate(R.layout.comment_header, null);
        mTitle = (TextView) header.findViewById(R.id.title);
        mDateSource = (TextView) header.findViewById(R.id.date_source);
        mCount = (TextView) header.findViewById(R.id.count);
        // Hidden here and never shown by this class, although initData reads a count extra.
        mCount.setVisibility(View.GONE);
        mAdapter.addHeaderView(header);
        pdEmptyView = PDEmptyView.createView(CommentListActivity.this);
        pdEmptyView.setEmptyResId(R.drawable.ic_no_comment);
        // Starts in loading mode; hideLoading switches it to empty mode and showMessage to error
        // mode, so the no-comment picture appears only after a load has finished.
        pdEmptyView.setLoadingMode();
        mAdapter.setEmptyView(pdEmptyView);
        // Keeps the header visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        sysCode = getIntent().getStringExtra("sysCode");
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        source = getIntent().getStringExtra("source");
        authors = getIntent().getStringExtra("authors");
        count = getIntent().getStringExtra("count");
        categoryName = getIntent().getStringExtra("categoryName");
        // Defaults to true, so the share action stays unless the caller passes false.
        boolean showShare = getIntent().getBooleanExtra("showShare", true);
        mTitle.setText(title);
        if (!showShare) {
            mCommentBottomBar.hideShare();
        }
        // Dates for "threads" are formatted by getAskTime; every other sysCode is treated as UTC
        // and converted to local "yyyy-MM-dd HH:mm".
        if ("threads".equals(sysCode)) {
            setDateAndSource(TimeUtils.getAskTime(date), source, authors);
        } else {
            setDateAndSource(TimeUtils.utc2Local(date, "yyyy-MM-dd HH:mm"), source, authors);
        }
        ShareParams shareParams = getIntent().getParcelableExtra("shareParams");
        mCommentBottomBar.setShareParms(shareParams);
        mCommentBottomBar.setData(articleId, categoryId, sysCode, categoryName);
        // Runs after the bottom bar has its share params and ids, so the first page loads with the
        // screen fully set up.
        refreshDataFromNet();
    }
    /**
     * Joins source, date and authors with two spaces, turning an empty source or authors into "".
     * For example, source null, date "10:30" and authors "A" give "  10:30  A".
     */
    private void setDateAndSource(String date, String source, String authors) {
        if (null == mDateSource) {
            return;
        }
        source = CheckUtils.isEmptyStr(source) ? "" : source;
        authors = CheckUtils.isEmptyStr(authors) ? "" : authors;
        mDateSource.setText(source + "  " + date + "  " + authors);
    }
    @Override
    public void showMessage(@NonNull String message) {
        pdEmptyView.setErrorMode();
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
        delegate.setTitleText("全部评论");
    }

    @Override
    public void refreshDataFromNet() {
        if (mPresenter != null) {
            // An empty cursor requests the first page.
            mPresenter.getCommentList(sysCode, articleId, "");
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // The adapter's max id is the paging cursor, so the request continues after the rows
            // already shown.
            mPresenter.getCommentList(sysCode, articleId, mAdapter.getMaxId());
        }
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animations whichever request ran, and moves the
        // empty view out of loading mode.
        pdEmptyView.setEmptyMode();
        mCommentList.refreshAnimateComplete();
        mCommentList.loadMoreAnimateComplete();
    }

    @Override
    public void onCommentListResult(CommentListResult result) {
        // Non-OK results leave the list as it was. setData replaces the rows, and the no-more flag
        // mirrors isMore.
        if (ResultUtil.isOK(result)) {
            mAdapter.setData(result.getData(), result.getPage());
            if (result.isMore()) {
                mCommentList.setNoMoreData(false);
            } else {
                mCommentList.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onCommentListMoreResult(CommentListResult result) {
        if (ResultUtil.isOK(result)) {
            // Appends rows. The flag is only ever set here, never cleared; a refresh through
            // onCommentListResult resets it.
            mAdapter.addMoreData(result.getData(), result.getPage());
            if (!result.isMore()) {
                mCommentList.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CommentManager sees every result, with the adapter, before the request-1000 check.
        CommentManager.onActivityResult(requestCode, resultCode, data, mAdapter);
        // For request 1000 with RESULT_OK and data, reopens the route named in "path" with all the
        // extras, using "code" (0 if absent) as the request code; "/comment/edit" gets animation 1
        // and any other path gets 0.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            String path = data.getStringExtra("path");
            int code = data.getIntExtra("code", 0);
            if (!TextUtils.isEmpty(path)) {
                RouterHelper.openForResult(mContext, path, data.getExtras(), code,
                        RouterHelper.getAnim(path.equals("/comment/edit") ? 1 : 0), null);
            }
        }
    }
}
