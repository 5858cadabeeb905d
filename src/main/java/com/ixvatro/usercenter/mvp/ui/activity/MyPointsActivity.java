/*
 * Shows the user's points history under a fixed header. The Dagger-injected presenter is asked for
 * data by the current user's open id and returns it through onMyPointsData, which fills the shared
 * list and reveals the toolbar rule icon. Loading and errors are shown on the shared empty view,
 * and an error installs a retry that repeats the same request. initView and initToolbar must run
 * before any callback, because the callbacks use the list, the adapter and the icon without null
 * checks.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.di.component.DaggerMyPointsComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.MyPointsContract;
import com.ixvatro.usercenter.mvp.presenter.MyPointsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.MyPointsAdapter;
import com.ixvatro.usercenter.mvp.ui.widget.RuleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的积分
 * <p>
 */
@Route(path = "/usercenter/points")
public class MyPointsActivity extends BaseToolBarActivity<MyPointsPresenter> implements MyPointsContract.View {
    private RecyclerView mRvDetails;
    private MyPointsAdapter mAdapter;
    /**
     * This is the same list instance the adapter holds; it is refilled in place rather than
     * replaced.
     */
    private List<MyPointsData.ItemBean.DailyListBean> mList;
    private PDEmptyView mPdEmptyView;
    private ImageView mIvRule;
    /**
     * Stays null until a response arrives, so tapping the rule icon before then does nothing.
     */
    private String scoreDesc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_points;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Sets mPresenter, which initData and the retry dereference, so injection has to happen
        // before either runs.
        DaggerMyPointsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRvDetails = findViewById(R.id.rv_details);
        mPdEmptyView = findViewById(R.id.detailEmpty);

        mList = new ArrayList<>();
        mRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyPointsAdapter(this, mList);
        mRvDetails.setAdapter(mAdapter);
        // Inflating with a null parent means the layout_* attributes on the header's root view are
        // ignored.
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_points_header, null);
        mAdapter.addHeaderView(header);
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBarDelegate) {
        mIvRule = new ImageView(this);
        mIvRule.setImageResource(R.drawable.points_rule);
        toolBarDelegate.setActionView(mIvRule);
        // The icon stays hidden until a response with an item arrives, so the rules cannot be
        // opened beforehand.
        mIvRule.setVisibility(View.GONE);
        mIvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(scoreDesc)) {
                    new RuleDialog(MyPointsActivity.this, scoreDesc).show();
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starts the first load; the result comes back asynchronously through onMyPointsData or
        // showMessage.
        mPresenter.getMyPoints(UserManager.getOpenId(this));
    }

    @Override
    public void onMyPointsData(MyPointsData myPointsData) {
        // The list is made visible even when the response is null or has no item; in that case the
        // icon stays hidden and the rows stay unchanged.
        mRvDetails.setVisibility(View.VISIBLE);
        if (myPointsData == null || myPointsData.getItem() == null) {
            return;
        }
        mIvRule.setVisibility(View.VISIBLE);
        MyPointsData.ItemBean itemBean = myPointsData.getItem();
        scoreDesc = itemBean.getScoreDesc();
        List<MyPointsData.ItemBean.DailyListBean> dailyList = itemBean.getDailyList();
        // A null or empty daily list leaves the existing rows in place. For example, a retry that
        // returns zero entries still shows the previous rows.
        if (dailyList != null && dailyList.size() > 0) {
            // Clearing and refilling mList keeps the adapter and this activity pointing at one
            // list; setNewData then redraws it.
            mList.clear();
            mList.addAll(itemBean.getDailyList());
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every message is treated as a failure: the text is dropped and the retryable error view
        // is shown.
        showErrorView();
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        mPdEmptyView.release();
    }

    private void showErrorView() {
        mPdEmptyView.setErrorMode(0);
        mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // The retry shows the loading state at once and sends the request 500 ms later on
                // the main handler, with the same open id as initData.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMyPoints(UserManager.getOpenId(MyPointsActivity.this));
                    }
                }, 500);
            }
        });
    }
}
