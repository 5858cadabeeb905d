// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around
// a list with a pull-down header (refresh) and a pull-up footer (load more, also started when the list is
// scrolled to its end). Pulls are read from the touches (dispatchTouchEvent); no nested scrolling is done.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** how much of the finger's travel moves the header/footer */
    private static final float DRAG_RATE = 0.5f;

    protected RefreshState mState = RefreshState.None;
    /** the work last started (Refreshing / Loading) until it is finished; None otherwise */
    protected RefreshState mViceState = RefreshState.None;
    protected ValueAnimator reboundAnimator;
    protected final RefreshKernel mKernel = new Kernel();
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected RefreshContent mRefreshContent;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /** not set by anything here; read when the header finishes */
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    protected boolean mIsBeingDragged;
    /** nested scrolling is not used by this layout, so this stays false */
    protected boolean mNestedInProgress;
    protected int mTotalUnconsumed;
    protected float mTouchX;
    protected float mTouchY;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected int mTouchSpinner;
    protected int mSpinner;
    protected int mTouchSlop;
    protected Interpolator mReboundInterpolator = new DecelerateInterpolator(2f);
    protected int mReboundDuration = 300;
    protected boolean mEnableScrollContentWhenRefreshed = false;
    protected boolean mEnableScrollContentWhenLoaded = true;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    private boolean mManualLoadMore;
    protected boolean mEnableAutoLoadMore = true;
    /** no fling bounce is drawn by this layout; the flag is only kept */
    protected boolean mEnableOverScrollBounce = false;
    protected boolean mEnableOverScrollDrag = false;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mFooterNoMoreData;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    private int mHeaderHeight;
    private int mFooterHeight;
    private long mLastOpenTime; // on the app's clock, which its handler's delays run on
    /** the scrolling view found in the content when it was set; null when none was there */
    private View mScrollableView;
    /** an app bar of a CoordinatorLayout content: fully shown / fully collapsed (as the library's DesignUtil reads it) */
    private boolean mAppBarShown = true;
    private boolean mAppBarCollapsed = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ parts

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = new Content(child);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /** makes the header and footer from the default creators when the layout has none of its own */
    private void ensureParts() {
        if (mRefreshHeader == null) {
            RefreshHeader header = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new MaterialHeader(getContext());
            mRefreshHeader = header;
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null) {
            RefreshFooter footer = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            mRefreshFooter = footer;
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (mFooterNoMoreData) {
                footer.setNoMoreData(true);
            }
        }
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                    mRefreshContent = new Content(child);
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // an unspecified height (a list's row) is a hint only: the layout is as high as its content
        boolean wrap = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        if (wrap) {
            height = getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean edge = (mRefreshHeader != null && child == mRefreshHeader.getView())
                    || (mRefreshFooter != null && child == mRefreshFooter.getView());
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, contentWidth), MeasureSpec.EXACTLY);
            int childHeight;
            LayoutParams lp = child.getLayoutParams();
            if (edge) {
                childHeight = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.AT_MOST);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight),
                        wrap ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            }
            child.measure(childWidth, childHeight);
            if (wrap && !edge) {
                height = Math.max(height, child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            }
            if (edge && child.getMeasuredHeight() > 0) {
                if (child == mRefreshHeader.getView()) {
                    mHeaderHeight = child.getMeasuredHeight();
                } else {
                    mFooterHeight = child.getMeasuredHeight();
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                int bottom = b - t - getPaddingBottom();
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }

    // ------------------------------------------------------------------ touches

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mRefreshContent == null) {
            return super.dispatchTouchEvent(e);
        }
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = mLastTouchX = x;
                mTouchY = mLastTouchY = y;
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = x;
                mLastTouchY = y;
                float dy = y - mTouchY;
                if (!mIsBeingDragged) {
                    if (Math.abs(dy) >= mTouchSlop && Math.abs(dy) > Math.abs(x - mTouchX) && canDrag(dy)) {
                        mIsBeingDragged = true;
                        mTouchY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                dragTo((int) (mTouchSpinner + (y - mTouchY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastTouchX = x;
                mLastTouchY = y;
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    /** a pull of dy may move the header/footer rather than the list */
    private boolean canDrag(float dy) {
        if (mTouchSpinner != 0) {
            return true;
        }
        if (dy > 0) {
            return (mEnableRefresh || mEnableOverScrollDrag) && !mRefreshContent.canScrollUp()
                    && !mState.isFooter;
        }
        return (mEnableLoadMore || mEnableOverScrollDrag) && !mRefreshContent.canScrollDown()
                && !mState.isHeader;
    }

    private void dragTo(int spinner) {
        if (reboundAnimator != null) {
            ValueAnimator animator = reboundAnimator;
            reboundAnimator = null;
            animator.cancel();
        }
        int max = Math.max(mHeaderHeight, mFooterHeight) * 3;
        spinner = Math.max(-max, Math.min(max, spinner));
        if (mState == RefreshState.Refreshing) {
            spinner = Math.max(0, spinner);
        } else if (mState == RefreshState.Loading) {
            spinner = Math.min(0, spinner);
        } else if (spinner > 0) {
            if (mEnableRefresh) {
                notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (!mEnableOverScrollDrag) {
                spinner = 0;
            }
        } else if (spinner < 0) {
            if (mEnableLoadMore && !mFooterNoMoreData) {
                notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else if (!mEnableLoadMore && !mEnableOverScrollDrag) {
                spinner = 0;
            }
        } else if (mState.isDragging) {
            notifyStateChanged(RefreshState.None);
        }
        mKernel.moveSpinner(spinner, true);
    }

    /** the finger is lifted: start the work pulled for, or spring back */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh(0);
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else if (mState == RefreshState.Refreshing) {
            animSpinner(mHeaderHeight, 0, mReboundInterpolator, mReboundDuration);
        } else if (mState == RefreshState.Loading) {
            animSpinner(-mFooterHeight, 0, mReboundInterpolator, mReboundDuration);
        } else if (mSpinner != 0) {
            if (mState.isDragging) {
                notifyStateChanged(RefreshState.None);
            }
            animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
        }
    }

    // ------------------------------------------------------------------ work

    private void startRefresh(int startDelay) {
        ensureParts();
        notifyStateChanged(RefreshState.RefreshReleased);
        ValueAnimator animator = animSpinner(mHeaderHeight, startDelay, mReboundInterpolator, mReboundDuration);
        if (animator == null) {
            onReleasedArrived();
        }
    }

    private void startLoadMore() {
        ensureParts();
        notifyStateChanged(RefreshState.LoadReleased);
        ValueAnimator animator = animSpinner(-mFooterHeight, 0, mReboundInterpolator, mReboundDuration);
        if (animator == null) {
            onReleasedArrived();
        }
    }

    /** the header/footer reached its place after a release: the work begins */
    private void onReleasedArrived() {
        if (mState == RefreshState.RefreshReleased) {
            mLastOpenTime = SystemClock.uptimeMillis();
            notifyStateChanged(RefreshState.Refreshing);
            mViceState = RefreshState.Refreshing;
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        } else if (mState == RefreshState.LoadReleased) {
            mLastOpenTime = SystemClock.uptimeMillis();
            notifyStateChanged(RefreshState.Loading);
            mViceState = RefreshState.Loading;
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        }
    }

    /** the list was scrolled: at its end, load more by itself */
    private void onContentScrolled() {
        if (mEnableAutoLoadMore && mEnableLoadMore && !mFooterNoMoreData && mState == RefreshState.None
                && mRefreshContent != null && !mRefreshContent.canScrollDown() && mRefreshContent.canScrollUp()) {
            startLoadMore();
        }
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    public boolean autoRefresh(int delayed) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    startRefresh(0);
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        int shown = (int) (SystemClock.uptimeMillis() - mLastOpenTime);
        return finishRefresh(Math.max(0, Math.min(300, 300 - shown)), true, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.RefreshReleased) {
                    if (reboundAnimator != null) {
                        ValueAnimator animator = reboundAnimator;
                        reboundAnimator = null;
                        animator.cancel();
                    }
                    mViceState = RefreshState.None;
                    animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                    notifyStateChanged(RefreshState.None);
                } else if (mState == RefreshState.Refreshing) {
                    notifyStateChanged(RefreshState.RefreshFinish);
                    if (noMoreData != null) {
                        setNoMoreData(noMoreData);
                    }
                    int startDelay = mRefreshHeader != null ? mRefreshHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                    if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                        mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                    }
                    if (animSpinner(0, startDelay, mReboundInterpolator, mReboundDuration) == null) {
                        mKernel.setState(RefreshState.None);
                    }
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        int shown = (int) (SystemClock.uptimeMillis() - mLastOpenTime);
        final int delayed = Math.max(0, Math.min(300, 300 - shown));
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.LoadReleased) {
                    if (reboundAnimator != null) {
                        ValueAnimator animator = reboundAnimator;
                        reboundAnimator = null;
                        animator.cancel();
                    }
                    mViceState = RefreshState.None;
                    notifyStateChanged(RefreshState.None);
                    animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                } else if (mState == RefreshState.Loading) {
                    notifyStateChanged(RefreshState.LoadFinish);
                    int startDelay = mRefreshFooter != null ? mRefreshFooter.onFinish(SmartRefreshLayout.this, true) : 0;
                    int spinner = mSpinner;
                    ValueAnimator animator = animSpinner(0, startDelay, mReboundInterpolator, mReboundDuration);
                    if (animator == null) {
                        mKernel.setState(RefreshState.None);
                    } else if (mEnableScrollContentWhenLoaded && mRefreshContent != null) {
                        ValueAnimator.AnimatorUpdateListener scroll = mRefreshContent.scrollContentWhenFinished(spinner);
                        if (scroll != null) {
                            animator.addUpdateListener(scroll);
                        }
                    }
                }
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) {
            ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** sets the state and tells the header or footer it belongs to */
    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null && (state.isHeader || old.isHeader)) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null && (state.isFooter || old.isFooter)) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    /**
     * Springs the offset to endSpinner after startDelay ms; returns the running animator, or null when
     * the offset is there already. At its end a released header/footer starts its work and a finished
     * or cancelled one comes back to rest (state None).
     */
    protected ValueAnimator animSpinner(final int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (mSpinner == endSpinner) {
            return null;
        }
        if (reboundAnimator != null) {
            ValueAnimator old = reboundAnimator;
            reboundAnimator = null;
            old.cancel();
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mKernel.moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animator) {
                    reboundAnimator = null;
                }
                if (cancelled) {
                    return;
                }
                if (mState == RefreshState.RefreshReleased || mState == RefreshState.LoadReleased) {
                    onReleasedArrived();
                } else if (endSpinner == 0 && mState != RefreshState.Refreshing && mState != RefreshState.Loading) {
                    mKernel.setState(RefreshState.None);
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
        return animator;
    }

    // ------------------------------------------------------------------ settings

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** also turns load-more on, unless it was set by hand before */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    /** lets the list be pulled past its edges (springing back) even where refresh/load-more is off */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** whether a pulled-down header pushes the list down with it (else it slides over the list) */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    /** whether the list scrolls on by the footer's height when a load-more finishes */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    public RefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    // ------------------------------------------------------------------ inner parts

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshKernel setState(RefreshState state) {
            if (state == RefreshState.None && (mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish)) {
                mViceState = RefreshState.None;
            }
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            mSpinner = spinner;
            if (mRefreshHeader != null) {
                mRefreshHeader.getView().setTranslationY(Math.max(0, spinner));
            }
            if (mRefreshFooter != null) {
                mRefreshFooter.getView().setTranslationY(Math.min(0, spinner));
            }
            if (mRefreshContent != null) {
                int contentOffset = spinner > 0 ? (mEnableHeaderTranslationContent ? spinner : 0) : spinner;
                mRefreshContent.getView().setTranslationY(contentOffset);
            }
            return this;
        }
    }

    private class Content implements RefreshContent {
        private final View view;

        Content(View view) {
            this.view = view;
            mScrollableView = findScrollable(view);
            if (view instanceof CoordinatorLayout) {
                // while the app bar is not fully shown a pull-down first brings it back (the content gets it),
                // and while it is not fully collapsed a pull-up first collapses it
                ViewGroup layout = (ViewGroup) view;
                for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                    if (layout.getChildAt(i) instanceof AppBarLayout) {
                        mAppBarCollapsed = false;
                        ((AppBarLayout) layout.getChildAt(i)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                mAppBarShown = verticalOffset >= 0;
                                mAppBarCollapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                            }
                        });
                    }
                }
            }
            if (mScrollableView instanceof RecyclerView) {
                ((RecyclerView) mScrollableView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            onContentScrolled();
                        }
                    }
                });
            } else if (mScrollableView instanceof AbsListView) {
                ((AbsListView) mScrollableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView v, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView v, int first, int visible, int total) {
                        if (total > 0 && first + visible >= total) {
                            onContentScrolled();
                        }
                    }
                });
            }
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public boolean canScrollUp() {
            return !mAppBarShown || canScroll(-1);
        }

        @Override
        public boolean canScrollDown() {
            return !mAppBarCollapsed || canScroll(1);
        }

        /** the watched view, or with none watched, a view under the finger, can scroll that way */
        private boolean canScroll(int direction) {
            if (mScrollableView != null) {
                return mScrollableView.canScrollVertically(direction);
            }
            int[] at = new int[2];
            getLocationOnScreen(at);
            return canScrollAt(view, at[0] + (int) mTouchX, at[1] + (int) mTouchY, direction);
        }

        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(final int spinner) {
            if (mScrollableView == null || spinner >= 0) {
                return null;
            }
            return new ValueAnimator.AnimatorUpdateListener() {
                int last = spinner;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    mScrollableView.scrollBy(0, value - last);
                    last = value;
                }
            };
        }
    }

    /** whether the view at that point of the screen, or one of its descendants there, can scroll that way */
    private static boolean canScrollAt(View view, int x, int y, int direction) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollAt(group.getChildAt(i), x, y, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** the view that scrolls inside the content: the content itself or its first scrolling descendant; null when none scrolls */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
