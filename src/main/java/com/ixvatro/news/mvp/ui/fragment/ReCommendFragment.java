/*
 * Shows recommended news for one category on top of BaseNewsFragment's list, 20 items per page. It
 * loads a cache-only first page, then a network refresh, then further pages by page token. After a
 * network refresh, it counts the returned items that carry a request id. If there are any, it
 * shows a snackbar with that count and lets the list's rebound animation hold the list down by the
 * snackbar's height. Any scroll or a new refresh dismisses the snackbar, and tapping the
 * end-of-list footer scrolls to the top and refreshes.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerConfig;
import com.ixvatro.commonview.widget.recycler.SimpleRecyclerMode;
import com.ixvatro.commonview.widget.snackBar.PSnackBar;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.di.component.DaggerReCommendComponent;
import com.ixvatro.news.mvp.contract.ReCommendContract;
import com.ixvatro.news.mvp.presenter.ReCommendPresenter;

/**
 * Description: 推荐
 */
@Route(path = "/news/recommend")
public class ReCommendFragment extends BaseNewsFragment<ReCommendPresenter> implements ReCommendContract.View {
    private String categoryId;
    /**
     * Page size, sent to the presenter as a string with each request.
     */
    private String size = "20";
    private String sysCode;
    /**
     * True when the last network refresh returned at least one item with a request id. The rebound
     * animation listener reads it to decide whether to offset the list.
     */
    boolean isGetNews;
    PSnackBar pSnackBar;
    /**
     * Fallback value; initData replaces it with the snackbar height dimension in pixels.
     */
    private int pH = 72;
    /**
     * Set when a network refresh is sent, so only the next result can trigger the snackbar. It is
     * cleared after every result, so load-more results never show it.
     */
    boolean isRefresh = false;
    public static ReCommendFragment newInstance(Bundle bundle) {
        ReCommendFragment recommendNewsFragment = new ReCommendFragment();
        recommendNewsFragment.setArguments(bundle);
        return recommendNewsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The category comes from the arguments bundle and is read here, before the base view is
        // built.
        if (getArguments() != null) {//拿到传递的参数
            categoryId = getArguments().getString("categoryId");
            sysCode = getArguments().getString("sysCode");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerReCommendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Turning clipping off while adding top padding lets items scroll up through the padded
        // area instead of being cut off at it.
        simpleRecyclerView.getRecyclerView().setClipToPadding(false);
        simpleRecyclerView.getRecyclerView()
                .setPadding(0, (int) getResources().getDimension(R.dimen.news_list_news_padding_top), 0, 0);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        pH = (int) getResources().getDimension(R.dimen.psnackbar_height);
    }

    @Override
    public void getCacheData() {
        if (mPresenter != null) {
            // The cache-only load always asks for page "1".
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_CACHE, "1", size);
        }
    }

    @Override
    public void getRefreshData() {
        if (mPresenter != null) {
            // Hides an old snackbar before a new refresh so two counts never show at once.
            hideSnack();
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_NET, "1", size);
            isRefresh = true;
        }
    }

    @Override
    public void getMoreData(String pageToken) {
        if (mPresenter != null) {
            mPresenter.getReCommendNews(categoryId, RxCacheUtil.ONLY_NET, pageToken, size);
        }
    }

    @Override
    public void onReCommendNewsResult(NewsResult newsResult) {
        notifyNewsData(newsResult.getData(), newsResult);
        if (isRefresh) {
            if (newsResult != null && newsResult.getData() != null && newsResult.getData().getList() != null) {
                // Only items with a non-empty request id count. For example, with 5 items of which
                // 3 have request ids, the snackbar reports 3.
                int count = 0;
                for (NewsData newsData:newsResult.getData().getList()){
                    if(!TextUtils.isEmpty(newsData.getRequestId())){
                        count++;
                    }
                }
                // The count is copied into a final local so the delayed Runnable can capture it.
                final int finalCount = count;
                isGetNews = finalCount > 0;
                if (isGetNews) {
                    // Shows the snackbar 200 ms later on the main handler rather than in the same
                    // pass as the list update.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSnack(finalCount);
                        }
                    }, 200);
                }
            } else {
                // A refresh with no list clears the flag, so the rebound animation stops
                // offsetting the list.
                isGetNews = false;
            }
        }
        isRefresh = false;
    }

    @Override
    protected SimpleRecyclerConfig getSimpleConfig() {
        // The footer shown when no more data is left; it is inflated without a parent because the
        // recycler config attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_end_view, null, false);

        SimpleRecyclerConfig config = new SimpleRecyclerConfig.Builder()
                .adapter(adapter)
                .listener(ReCommendFragment.this)
                .mode(SimpleRecyclerMode.PULL_FROM_START)
                .noMoreDataFooterView(view)
                .build();
        // Tapping the footer jumps to the top first and then starts a pull refresh.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleRecyclerView.getRecyclerView().scrollToPosition(0);
                simpleRecyclerView.autoRefresh();

            }
        });

        // While isGetNews holds, each animated value below pH moves the list down by pH minus that
        // value. For example, with pH 72 and a value of 30, the list is shifted by 42 px. Values
        // at or above pH leave the last shift in place.
        simpleRecyclerView.addListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(isGetNews){
                    int value = (int) animation.getAnimatedValue();
                    if(value < pH){
                        int t = pH - value;
                        simpleRecyclerView.setTranslationY(t);
                    }
                }
            }
        });

        simpleRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll at all dismisses the snackbar.
                hideSnack();
            }
        });
        simpleRecyclerView.setReboundDuration(500);
        return config;
    }

    private void showSnack(int count) {
        // The message embeds the count of items with request ids.
        pSnackBar = PSnackBar.make(simpleRecyclerView, "又为您推荐了" + count + "条内容", -1);
        pSnackBar.show();
    }


    private void hideSnack() {
        // Dismisses only a snackbar that exists and is on screen, so calling this with none
        // showing does nothing.
        if(pSnackBar != null && pSnackBar.isShown()) {
            pSnackBar.dismiss();
        }
    }

    @Override
    protected int getFinishAnimTime() {
        // Gives the base class 20000 as the finish animation time for this list.
        return 20000;
    }
}
