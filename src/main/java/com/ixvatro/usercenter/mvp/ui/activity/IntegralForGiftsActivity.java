/*
 * Shows a screen where points are exchanged for gifts: a full-width header with the points score
 * and three links, above a two-column grid of gifts. initView sets up the list, header, spacing
 * and a scroll listener that fades in the custom title bar as the header image scrolls away.
 * initData and pull-to-load ask the presenter for data, and the presenter answers through
 * onIntegralForGiftsData, onIntegralForMoreGiftsData and onMyPointsData. Those callbacks share
 * mAdapter and emptyView, and emptyView sits in the header area only while the first page is
 * empty. When the screen opens it also calls the router's "integral" user method, and a successful
 * result is posted on the event bus.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.UniversalItemDecoration;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.di.component.DaggerIntegralForGiftsComponent;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter;
import com.ixvatro.usercenter.mvp.ui.adapter.IntegralForGiftsAdapter;

import java.util.HashMap;

import org.simple.eventbus.Subscriber;

@Route(path = "/usercenter/IntegralForGifts")
public class IntegralForGiftsActivity extends BaseToolBarActivity<IntegralForGiftsPresenter> implements IntegralForGiftsContract.View, View.OnClickListener, SimpleRecyclerListener {

    private SimpleRecyclerView mRvGifts;
    private PDEmptyView mPdEmptyView;
    private IntegralForGiftsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTvScore;
    /**
     * Pixel sizes of 10 dp and 15 dp, computed once in initView and read by the grid's item
     * decoration on every layout pass.
     */
    private int divider_10;
    private int divider_15;
    private View mTitleLay;
    private ImageView mBack;
    private TextView mTitle;
    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_gifts;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this activity;
        // that fills the presenter through IntegralForGiftsActivity_MembersInjector before
        // refreshDataFromNet or loadMoreDataFromNet can use it.
        DaggerIntegralForGiftsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean useToolBar() {
        // No base toolbar, because the layout's own titleLay, back_icon and title act as the title
        // bar, and the scroll listener in initView restyles them.
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate toolBar) {

    }

    @Override
    public void setStatusBarColor(int statusBarColor) {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
         setSwipeFromEdge(true);
        // Makes the status bar transparent over the toolbar view, so the header image can show
        // behind it until the title bar fades in.
        StatusBarUtil.setTransparentForImageView(mContext, findViewById(R.id.toolbar));
        mPdEmptyView = (PDEmptyView) findViewById(R.id.empty);
        mRvGifts = (SimpleRecyclerView) findViewById(R.id.rv_gifts);
        mTitleLay = findViewById(R.id.titleLay);
        mBack = (ImageView) findViewById(R.id.back_icon);
        mTitle = (TextView) findViewById(R.id.title);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               IntegralForGiftsActivity.this.back();
            }
        });
        // The adapter starts with no items; the header is added below and gift pages arrive
        // through setData and addMoreData.
        mAdapter = new IntegralForGiftsAdapter(this,null);
        // The loading state shows until the first response, and hideLoading releases it.
        showLoading();
        // This activity is the listener, so the list's refresh and load-more gestures reach
        // refreshDataFromNet and loadMoreDataFromNet.
        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .mode(SimpleRecyclerMode.PULL_FROM_END)
                .noMoreDataText("已显示全部内容")
                .adapter(mAdapter)
                .listener(this)
                .build();

        mRvGifts.setConfig(config);


        mRecyclerView = mRvGifts.getRecyclerView();
          //设置宫格模式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Adapter position 0 is the header view, so it spans both columns; every other
                // position takes one of the two.
                return position == 0 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //设置头布局
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.integral_gifts_header, null);
        LinearLayout ll_records = (LinearLayout) headerView.findViewById(R.id.ll_records);
        LinearLayout ll_details = (LinearLayout) headerView.findViewById(R.id.ll_details);
        LinearLayout ll_rule = (LinearLayout) headerView.findViewById(R.id.ll_rule);
        ImageView ivImage = (ImageView) headerView.findViewById(R.id.image);
        mTvScore = (TextView) headerView.findViewById(R.id.tv_score);

        ll_records.setOnClickListener(this);
        ll_details.setOnClickListener(this);
        ll_rule.setOnClickListener(this);


        mAdapter.addHeaderView(headerView);
        //设置ItemDecoration
        divider_10 = DeviceParameter.dip2px(mContext, 10);
        divider_15 = DeviceParameter.dip2px(mContext, 15);
        mRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();

                // Colour 0 is fully transparent in ARGB, so the gaps between cells show whatever
                // is behind the list.
                decoration.decorationColor = 0;

                // The header at position 0 gets no offsets. Because the header takes position 0,
                // odd positions fall in the left column and even ones in the right. Position 1
                // gets 15 dp on the left and 10 dp on the right, and position 2 gets 0 and 15 dp,
                // so both outer edges are 15 dp and the gap between columns is 10 dp.
                if (position > 0) {
                    if (position % 2 == 1) {
                        decoration.left = divider_15;
                        decoration.right = divider_10;
                    } else {
                        decoration.left = 0;
                        decoration.right = divider_15;
                    }
                }
                return decoration;
            }

        });

        mRecyclerView.setAdapter(mAdapter);
        // Inflated once and reused, so the index checks in onIntegralForGiftsData can tell whether
        // this same view is already in the header area.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_gifts, null);

        // The request map carries a code and a callback. On success with non-null data, the data
        // is posted under TAG_USER_QIANDAO and a short toast is shown; failures are ignored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "open_client");
        map.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(final Object data) {
                if (data != null) {
                    EventBusUtils.sendMessage(data, "TAG_USER_QIANDAO");
                    ToastUtils.showShort(mContext, "签到成功");
                }
            }

            @Override
            public void onFailed(String errorInfo) {
            }
        });

        RouterDataManager.doUserMethod(this, "integral", map);

        //随头图滚动调整标题栏透明度与颜色
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {
            // Read again on every scroll event rather than once, since the image may not yet be
            // measured when the listener is added.
            int headHeight;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                headHeight = ivImage.getHeight();

                // 获得头图在屏幕中Y方向坐标
                int[] location = new int[2];
                ivImage.getLocationOnScreen(location);

                int topBarLimit = 0;
                int p=location[1];
                boolean isAttachedToWindow = ViewCompat.isAttachedToWindow(ivImage);
                MLog.s("topic:p="+p);
                MLog.s("topic:dy="+dy);

                // 偏移比例取值范围:0-1
                if (p <= topBarLimit&& p>=-(headHeight-topBarLimit)&&Math.abs(dy)>0) {
                    float percent = Math.abs(p - topBarLimit) * 1.0f / Math.abs(headHeight - topBarLimit);
                    MLog.s("topic:percent="+percent);
                    float total  =Math.max(0, percent);
                    MLog.s("topic:total="+total);
                    // Once the image has left the window, the title bar is forced fully opaque.
                    if(!isAttachedToWindow){
                        total=1.0f;
                    }
                    MLog.s("topic:total="+total);
                    mTitleLay.setAlpha(total);
                    //根据百分比对色值进行修改
                    if (total < 0.2) {
                        mBack.setImageResource(R.drawable.ic_arrow_left_white);
                        mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                        StatusBarUtil.setDarkMode(mContext);

                    } else {
                        mBack.setImageResource(R.drawable.ic_arrow_left_theme);
                        mTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                        StatusBarUtil.setLightMode(mContext);
                    }

                }
            }
        });
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        refreshDataFromNet();
    }

    @Override
    public void onIntegralForGiftsData(IntegralForGiftsData myPointsData) {
        // The list is shown for any response, but the data below changes only when ResultUtil.isOK
        // accepts it.
        mRvGifts.setVisibility(View.VISIBLE);
        if(ResultUtil.isOK(myPointsData)){
            // An empty first page clears the items and footers and shows emptyView in the header
            // area instead.
            if(myPointsData.getItem() == null || myPointsData.getItem().size() == 0){
                mAdapter.setNewData(null);
                mAdapter.removeAllFooterView();
                // The index check keeps repeated empty responses from adding emptyView a second
                // time.
                if(mAdapter.getHeaderLayout().indexOfChild(emptyView) < 0){
                    mAdapter.addHeaderView(emptyView);
                }
            }else{
                // The gift header was added first and sits at index 0, so emptyView, when present,
                // is at index 1 or later.
                if(mAdapter.getHeaderLayout().indexOfChild(emptyView) > 0){
                    mAdapter.removeHeaderView(emptyView);
                }
                // Replaces the items with this page. isMore decides whether the list still offers
                // load-more or shows its no-more-data text.
                mAdapter.setData(myPointsData.getItem(), myPointsData.getPage());
                if(myPointsData.isMore()){
                    mRvGifts.setNoMoreData(false);
                }else{
                    mRvGifts.setNoMoreData(true);
                }
            }
        }
    }

    @Override
    public void onIntegralForMoreGiftsData(IntegralForGiftsData myPointsData) {

        if(ResultUtil.isOK(myPointsData)){
           // Appends the next page. The no-more-data state is only ever set here, never cleared; a
           // full refresh clears it.
           mAdapter.addMoreData(myPointsData.getItem(),myPointsData.getPage());
            if(!myPointsData.isMore()){
                mRvGifts.setNoMoreData(true);
            }
        }
    }


    @Override
    public void onMyPointsData(MyPointsData myPointsData) {

        // Any failed result, or a result with no item, shows a score of 0.
        if(ResultUtil.isOK(myPointsData)&&myPointsData.getItem()!=null){
            //显示积分
            mTvScore.setText(myPointsData.getItem().getScore() + "");
        }else{
            mTvScore.setText("0");
        }
    }

    /**
     * Event bus posts tagged TAG_REFRESH_JIFEN overwrite the score text directly, without asking
     * the server again.
     */
    @Subscriber(tag= "TAG_REFRESH_JIFEN")
    public void refreshScore(String score){
        mTvScore.setText(score);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The error text is not shown. If gifts are already listed, a short toast appears;
        // otherwise the empty view switches to its error mode with a retry button.
        if(mAdapter.getData().size()>0){
            ToastUtils.showShort(this, "网络不佳，请稍后再试");
        }else {
            mPdEmptyView.setErrorMode(0);
            mPdEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    // The retry shows loading at once and refetches 500 ms later on the main
                    // handler.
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

    @Override
    public boolean useEventBus() {
        return true;
    }
    private View emptyView;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_records) {
            RouterHelper.open(mContext, "/usercenter/ExchangeRecords");
        } else if (id == R.id.ll_details) {
            RouterHelper.open(mContext, "/usercenter/IntegralDetails");
        } else if (id == R.id.ll_rule) {
            RouterHelper.open(mContext, "/usercenter/points");
        }
    }

    @Override
    public void refreshDataFromNet() {

        if (mPresenter != null) {
            // The first page passes an empty string where load-more passes mAdapter.getMaxId(),
            // with a page size of "20". The points score is fetched alongside it for the current
            // open id.
            mPresenter.getGiftsData("","20");
            mPresenter.getMyPoints(UserManager.getOpenId(this)); //获取积分
        }
    }

    @Override
    public void loadMoreDataFromNet() {
        if (mPresenter != null) {
            // Continues from mAdapter.getMaxId() with the same page size as a full refresh, and
            // the reply arrives in onIntegralForMoreGiftsData.
            mPresenter.getGiftsData(mAdapter.getMaxId(),"20");
        }
    }

    @Override
    public void showLoading() {
        mPdEmptyView.setShowLoading(true);
        mPdEmptyView.setLoadingMode();
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and load-more animations, since either request may be the one
        // finishing.
        mPdEmptyView.release();
        mRvGifts.refreshAnimateComplete();
        mRvGifts.loadMoreAnimateComplete();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Guards against onNewIntent arriving before initView has set the views; it then jumps to
        // the top and starts a refresh.
        if(mRvGifts!=null&&mRecyclerView!=null){
            mRecyclerView.scrollToPosition(0);
            mRvGifts.autoRefresh();
        }
    }
}
