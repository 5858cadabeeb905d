/*
 * Base class for news list screens: initView builds the recycler view, adapter, divider and empty
 * view, and initData then loads cached data and starts a network refresh. Subclasses supply
 * getCacheData, getRefreshData and getMoreData and pass each response to notifyNewsData. That
 * method sets the pull modes from the result's more flag and replaces or appends the list
 * according to isLoadMore. Refresh and load-more post delayed runnables on MainHandler that end
 * the spinners if nothing else does, and hideLoading cancels them. A disposable list is shared
 * with the adapter so refresh and onDestroy can dispose pending work, and visibility changes drive
 * page tracking.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.EventBusUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseToolBarFragment;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.commonview.widget.PDEmptyView;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerListener;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerView;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.common.ReadStatusCommon;
import com.ixvatro.news.mvp.ui.adapter.BaseNewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.NewsListAdapter;
import com.ixvatro.news.mvp.ui.adapter.NewsListHelper;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFastViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeFocusViewHolder;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypePicsViewHolder;
import com.ixvatro.router.RouterDataManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表抽象类
 */

public abstract class BaseNewsFragment<P extends BasePresenter> extends BaseToolBarFragment<P> implements SimpleRecyclerListener {

    /**
     * Set by loadMoreDataFromNet and cleared by refreshDataFromNet; notifyNewsData reads it to
     * decide between appending and replacing.
     */
    protected boolean isLoadMore = false;
    /**
     * Created in initView and handed by reference to the adapter; refreshDataFromNet disposes and
     * clears its entries, and onDestroy disposes them.
     */
    private List<Disposable> disposableList;
    protected String cardId;
    protected String belongCategoryId;
    /**
     * Read from the arguments; when true, a manual refresh of a visible page posts
     * TAG_REFRESH_HOT_WORD carrying position.
     */
    private boolean refreshHotWord;
    protected int position;
    protected String size = "30";//一次请求的数量
    protected String slug = "";
    protected String categoryId;
    public SimpleRecyclerView simpleRecyclerView;
    public NewsListAdapter adapter;
    /**
     * Updated by both setUserVisibleHint and onHiddenChanged; it gates error toasts or snackbars,
     * the hot word event, and page tracking in onResume and onPause.
     */
    public boolean isFragmentVisible = false;
    protected String topNewsCount = "";
    private RecyclerView mRecyclerView;
    protected PDEmptyView mPDEmptyView;
    private boolean isShowFooter = true;
    /**
     * Cleared just before an animated auto refresh so that refresh sends no hot word event;
     * refreshDataFromNet sets it back to true at its end.
     */
    private boolean isManualReFresh = true;
    /**
     * When true, pull-to-refresh is off, and notifyNewsData can only switch on load-more at the
     * end.
     */
    private boolean onlyLoadMore = false;
    public String pgCode = "";
    public String channelName = "";

    @Override
    public void initToolbar(@Nullable ToolBarDelegate delegate) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A missing Bundle leaves every field at its declared default.
        if (getArguments() != null) {
            refreshHotWord = getArguments().getBoolean("refreshHotWord", false);
            position = getArguments().getInt("position");
            onlyLoadMore = getArguments().getBoolean("onlyLoadMore", false);
            pgCode = getArguments().getString("pgCode", "");
            channelName = getArguments().getString("channelName", "");
        }
        // The arguments are read before super.onCreate, so the values are in place before the
        // superclass's creation steps run.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_list;
    }

    public abstract void getCacheData();

    public abstract void getRefreshData();

    public abstract void getMoreData(String lastToken);

    /**
     * Pager visibility: becoming visible starts page tracking and becoming invisible ends it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        MLog.s("aaaaa =onHiddenChanged isFragmentVisible" + isFragmentVisible + "--" + channelName + "code=" + pgCode);
        if (isFragmentVisible) {
            onPageListStart();
        } else {
            onPageListEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setUserVisibleHint, showing or hiding through a transaction only updates the flag
        // and starts or ends no page tracking.
        isFragmentVisible = !isHidden();
        MLog.s("aaaaa =onHiddenChanged isFragmentVisible" + isFragmentVisible + "--" + channelName + "code=" + pgCode);
    }

    @Override
    public void initView(View rootView) {
        // Must exist before it is handed to the adapter below.
        disposableList = new ArrayList<>();
        simpleRecyclerView = (SimpleRecyclerView) rootView.findViewById(R.id.news_list);
        mRecyclerView = simpleRecyclerView.getRecyclerView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Subclasses may return null to draw no dividers.
        RecyclerView.ItemDecoration itemDecoration = getDivider();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        adapter = getAdapter();
        adapter.setList(mRecyclerView);
        adapter.setDisposable(disposableList);
        adapter.setFragment(this);
        // Passes belongCategoryId as it stands at this point, which is null unless a subclass has
        // set it earlier.
        adapter.setBelongCategoryId(belongCategoryId);

        // A nonzero layout id replaces the built-in empty view and leaves mPDEmptyView null, so
        // showEmptyView and showErrorView also do nothing.
        if (setCustomEmptyLayout() != 0) {
            adapter.setEmptyView(setCustomEmptyLayout());
        } else {
            mPDEmptyView = PDEmptyView.createView(mContext);
            mPDEmptyView.setEmptyResId(R.drawable.ic_no_news);
            mPDEmptyView.setErrorResId(R.drawable.ic_load_fail);
            mPDEmptyView.setLoadingResId(R.drawable.bg_home_loading);
            // Starts in loading mode so the first screen shows the loading image until data or an
            // error arrives.
            mPDEmptyView.setLoadingMode();
            adapter.setEmptyView(mPDEmptyView);
        }
        View headv = getHeaderView();
        if (headv != null) {
            adapter.addHeaderView(headv);
        }
        // A subclass config replaces this default entirely, including the listener, so refresh and
        // load-more reach this fragment only if that config sets it.
        SimpleRecyclerConfig config = getSimpleConfig();
        if (config == null) {
            // With onlyLoadMore the pull starts DISABLED; notifyNewsData later switches to
            // PULL_FROM_END when more pages exist.
            config = new SimpleRecyclerConfig.Builder().adapter(adapter)
                    .listener(this)
                    .mode(onlyLoadMore ? SimpleRecyclerMode.DISABLED : SimpleRecyclerMode.PULL_FROM_START)
                    .build();
        }
        simpleRecyclerView.setConfig(config);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The cache request is made before the network refresh so stored data can show while the
        // refresh runs.
        getCacheData();
        onFragmentRefresh();
    }

    public void onFragmentRefresh() {
        mRecyclerView.smoothScrollToPosition(0);
        // The fetch runs directly when pull-from-start is unavailable (DISABLED or PULL_FROM_END)
        // or the subclass turns off the animation; otherwise the list plays its pull animation
        // after 300 ms.
        if (simpleRecyclerView.getRecyclerMode() == SimpleRecyclerMode.DISABLED || simpleRecyclerView.getRecyclerMode() == SimpleRecyclerMode.PULL_FROM_END || !isAutoRefreshAnim()) {
            refreshDataFromNet();
        } else {
            // Marks the next refreshDataFromNet as automatic, so it skips the hot word event.
            isManualReFresh = false;
            simpleRecyclerView.autoRefresh(300);
        }

    }

    public void notifyNewsData(NewsGroup newsGroups, BaseResult result) {
        notifyNewsData(newsGroups, result, true);
    }

    /**
     * isShow matters only when the result has no more pages: it becomes the value passed to
     * setNoMoreData.
     */
    public void notifyNewsData(NewsGroup newsGroups, BaseResult result, boolean isShow) {
        BaseTypePicsViewHolder.IS_REFRESH = true;
        if (newsGroups == null) {
            return;
        }

        if (result.isMore()) {
            // Example: with onlyLoadMore false, isMore() true gives BOTH, so pull-to-refresh and
            // load-more both work; false gives PULL_FROM_START.
            simpleRecyclerView.setRecyclerMode(onlyLoadMore ? SimpleRecyclerMode.PULL_FROM_END : SimpleRecyclerMode.BOTH);
            simpleRecyclerView.setNoMoreData(false);
        } else {
            simpleRecyclerView.setRecyclerMode(onlyLoadMore ? SimpleRecyclerMode.DISABLED : SimpleRecyclerMode.PULL_FROM_START);
            simpleRecyclerView.setNoMoreData(isShow);
        }
        // Appending and replacing both pass the result's page to the adapter along with the
        // groups.
        if (isLoadMore) {
            adapter.addMoreData(newsGroups, result.getPage());
        } else {
            adapter.setNewsGroups(newsGroups, result.getPage());
        }
        // Clears the shared static flag 1000 ms after the data has been applied.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseTypePicsViewHolder.IS_REFRESH = false;
            }
        }, 1000);
    }

    /**
     * Ends the refresh spinner after getFinishAnimTime() ms; refreshDataFromNet reposts it on each
     * refresh and hideLoading cancels it.
     */
    Runnable finishAnim = new Runnable() {
        @Override
        public void run() {
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }
        }
    };

    /**
     * Posted by loadMoreDataFromNet with a 10000 ms delay and cancelled by hideLoading; it calls
     * the same completion method as finishAnim.
     */
    Runnable loadMoreAnim = new Runnable() {
        @Override
        public void run() {
            if (simpleRecyclerView != null) {
                simpleRecyclerView.refreshAnimateComplete();
            }
        }
    };

    @Override
    public void refreshDataFromNet() {
        //删除已读
        ReadStatusCommon.deleteCurrentReadStatus(mContext, belongCategoryId);
        // Asks the video module through the router to pause list video before the list reloads.
        RouterDataManager.doVideoMethod(mContext, "pauseVideoList", null);
        // Removing before posting keeps one pending timeout, so repeated refreshes within 10000 ms
        // (the default) extend rather than stack.
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().postDelayed(finishAnim, getFinishAnimTime());
        // Disposing the earlier subscriptions stops older requests from delivering into the list
        // after this refresh starts.
        if (!CheckUtils.isEmptyList(disposableList)) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposableList.clear();
        }
        // A refresh always replaces the list, so notifyNewsData must not append its result.
        isLoadMore = false;
        showLoadingView();
        // Without a connection the request is still made, but 1000 ms later.
        if (!NetworkUtils.isNetConnected(mContext)) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getRefreshData();
                }
            }, 1000);
        } else {
            getRefreshData();
        }

        // The hot word event needs all three: a fragment created with refreshHotWord, a visible
        // page, and a refresh not started by the auto animation.
        if (refreshHotWord && isFragmentVisible && isManualReFresh) {
            MLog.s("refreshHotword=" + System.currentTimeMillis());
            EventBusUtils.sendMessage(position, "TAG_REFRESH_HOT_WORD");
        }
        isManualReFresh = true;

    }

    @Override
    public void loadMoreDataFromNet() {
        isLoadMore = true;
        // The adapter's max id is the paging token passed to the subclass.
        String maxId = adapter.getMaxId();
        MainHandler.getInstance().removeCallbacks(loadMoreAnim);
        // Fixed 10000 ms fallback, independent of getFinishAnimTime.
        MainHandler.getInstance().postDelayed(loadMoreAnim, 10000);
        getMoreData(maxId);

    }

    public void hideLoading() {
        // Switches the built-in view to empty mode, then cancels both timeouts and ends both
        // spinners at once.
        showEmptyView();
        MainHandler.getInstance().removeCallbacks(finishAnim);
        MainHandler.getInstance().removeCallbacks(loadMoreAnim);
        simpleRecyclerView.refreshAnimateComplete();
        simpleRecyclerView.loadMoreAnimateComplete();
    }


    public void showLoading() {

    }

    public void showMessage(String message) {
        // The message argument is not used: an empty list gets the error view with retry, and
        // otherwise a visible fragment shows a fixed network error text.
        if (adapter.getNewsGroups().size() <= 0) {
            showErrorView();
        } else {
            if (isFragmentVisible) {
                // A toast by default; subclasses that return false from isToasStyle get a snackbar
                // on the list instead.
                if(isToasStyle()){
                    ToastUtils.showShort(mContext, getString(R.string.net_error_message));
                }else{
                    PSnackBar.make(simpleRecyclerView, getString(R.string.net_error_message), -1).show();
                }

            }
        }
    }


    public void showEmptyView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setEmptyMode(0);
        }
    }

    public void showLoadingView() {
        // Like the other view helpers, this does nothing when a custom empty layout is in use.
        if (mPDEmptyView != null) {
            mPDEmptyView.setLoadingMode();
        }
    }

    public void showErrorView() {
        if (mPDEmptyView != null) {
            mPDEmptyView.setErrorMode(0);
            mPDEmptyView.setOnRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry tap reruns the pull refresh through the list's own animation.
                    simpleRecyclerView.autoRefresh();
                }
            });
        }
    }

    public void hideErrorView() {

    }

    public void onRefreshView() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds every row on resume unless the device is in landscape, then restarts page
        // tracking if this page is the visible one.
        if (adapter != null&&!DeviceParameter.isLand(mContext)) {
            adapter.notifyDataSetChanged();
        }
        if (isFragmentVisible) {
            onPageListStart();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends page tracking only for the page that is currently visible, matching onResume.
        if (isFragmentVisible) {
            onPageListEnd();
        }
    }
    public boolean isToasStyle(){
        return true;
    }
    /**
     * Returning false makes onFragmentRefresh fetch directly without the pull animation.
     */
    public boolean isAutoRefreshAnim(){
        return true;
    }

    /**
     * Milliseconds before finishAnim force-ends the refresh spinner.
     */
    protected int getFinishAnimTime() {
        return 10000;
    }

    public View getHeaderView() {
        return null;
    }

    protected int setCustomEmptyLayout() {

        return 0;
    }

    /**
     * A non-null config replaces the default built in initView.
     */
    protected SimpleRecyclerConfig getSimpleConfig() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts banner scrolling in the first rows on start; onStop stops it.
        bannerStart(mRecyclerView, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerStart(mRecyclerView, false);

    }

    /**
     * Only adapter positions 0 to 2 are checked, so a focus or fast item further down is not
     * started or stopped. Positions not laid out return null and fail both instanceof tests, and
     * nothing runs before any child exists.
     */
    private void bannerStart(RecyclerView recyclerView, boolean isStart) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof BaseTypeFocusViewHolder) {
                BaseTypeFocusViewHolder typeFocusViewHolder = (BaseTypeFocusViewHolder) viewHolder;
                typeFocusViewHolder.bannerStart(isStart);
            }

            if (viewHolder instanceof BaseTypeFastViewHolder) {
                BaseTypeFastViewHolder baseTypeFastViewHolder = (BaseTypeFastViewHolder) viewHolder;
                baseTypeFastViewHolder.bannerStart(isStart);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending subscriptions when the fragment is destroyed, so they no longer deliver
        // results.
        if (!CheckUtils.isEmptyList(disposableList)) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }


    /**
     * Does nothing if called before initView creates the adapter.
     */
    protected void setNewsListHelper(BaseNewsListHelper helper) {
        if (adapter != null) {
            adapter.setNewsListHelper(helper);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public NewsListAdapter getAdapter() {
        return new NewsListAdapter(mContext);
    }

    public RecyclerView.ItemDecoration getDivider() {
        YourDivider divider = new YourDivider.Builder(mContext, RecyclerView.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView view, RecyclerView.Adapter adapter, int position, int type, int count) {
                        // Returning true hides the divider: the row at position count and rows of
                        // the listed full-width types, such as focus, subject and card, get none.
                        return position == count
                                || NewsListHelper.TYPE_FOCUS == type
                                || NewsListHelper.TYPE_SUBJECT == type
                                || NewsListHelper.TYPE_CARD == type
                                || 819 == type
                                || NewsListHelper.TYPE_GOV_UNSUB == type
                                || NewsListHelper.TYPE_GOV_INFO == type
                                || NewsListHelper.TYPE_DANG_JIAN == type
                                || NewsListHelper.TYPE_SUBJECT_CYCLE == type
                                || 273 == type
                                || 1365 == type;
                    }
                })
                .build();
        return divider;
    }

    /**
     * Jumps to the top at once, unlike the smooth scroll in onFragmentRefresh, and always uses the
     * refresh animation.
     */
    public void movTop() {
        simpleRecyclerView.getRecyclerView().scrollToPosition(0);
        simpleRecyclerView.autoRefresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds every row so each one is redrawn under the new configuration.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
    void onPageListStart(){
        // Tracking runs only for a page whose pgCode equals QTManager.PP_CODE and that has a
        // channel name; onPageListEnd uses the same test.
        if(!TextUtils.isEmpty(pgCode)&&!TextUtils.isEmpty(channelName)&& pgCode.equals(QTManager.PP_CODE)) {
            MLog.i("onPageListStart pgCode=" + pgCode+" cName="+channelName);
            QTManager.onPageListStart(pgCode);
        }
    }
    void onPageListEnd(){
        if(!TextUtils.isEmpty(pgCode)&&!TextUtils.isEmpty(channelName)&& pgCode.equals(QTManager.PP_CODE)) {
            MLog.i("onPageListEnd pgCode=" + pgCode+" cName="+channelName);
            QTManager.onPageListEnd(pgCode, channelName);
        }
    }
}
