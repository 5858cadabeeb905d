/*
 * Extends the SmartRefreshLayout pull-to-refresh container in two ways: a flag that can force
 * isNestedScrollingEnabled to report false, and a finishRefresh that packs two delays into one int
 * and lets a caller hook the header's return animation. finishRefresh builds one Runnable and runs
 * it twice. The first pass moves the layout into RefreshFinish and reposts itself. The second pass
 * tells the header it has finished, ends any live drag or nested scroll with synthetic touch
 * events, and animates the spinner back to zero.
 */
package com.ixvatro.commonview.widget.recycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 通过内部变量isNotNestedScrollingEnable的值来控制是否支持嵌套滚动（实现没有侵入smartlayout框架）
 */
public class PSmartLayout extends SmartRefreshLayout {
    /**
     * Set only through addRefreshAnimListener. It is added to the rebound animator of each
     * finished refresh whose header was still pulled down (mSpinner > 0), so it sees every frame
     * as the header slides back.
     */
    ValueAnimator.AnimatorUpdateListener refreshAnimListener;

    // 重写finishRefresh：delayed高16位为刷新完成状态的显示时间，低16位为开始执行的延时；回弹动画附加refreshAnimListener
    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMoreData) {
        // The arithmetic shift takes the high 16 bits: how long the finished state is shown before
        // the header is told to finish. For example, delayed = (500 << 16) | 300 = 32768300 gives
        // 500 here.
        final int delayedDefind = delayed >> 16;
        // Shifting left and then right sign-extends the low 16 bits, giving the wait before the
        // first pass: 32768300 gives 300. A plain 1000 gives 1000 here and 0 above. Low bits of
        // 0x8000 or more come out negative, so the first pass runs at once.
        final int delayedResetTime = delayed << 16 >> 16;
        final Runnable runnable = new Runnable() {
            // Counts passes, with 0 for the first. Only the branch that reposts raises it, so the
            // second pass can only follow a refresh that reached RefreshFinish.
            int count = 0;

            @Override
            public void run() {
                if (count == 0) {
                    if (mState == RefreshState.None && mViceState == RefreshState.Refreshing) {//如果已经被人为滚回去的同时上次的输入是刷新（防止在动画执行过程中布局顺序发生变化）
                        mViceState = RefreshState.None;//纠正状态机
                    } else if (reboundAnimator != null && mState.isHeader && (mState.isDragging || mState == RefreshState.RefreshReleased)) {//如果可以取消则取消动画
                        ValueAnimator animator = reboundAnimator;
                        reboundAnimator = null;
                        animator.cancel();
                        // Setting None here ends the refresh without showing the finished state
                        // and without calling the header's onFinish.
                        mKernel.setState(RefreshState.None);
                    } else if (mState == RefreshState.Refreshing && mRefreshHeader != null && mRefreshContent != null) {//如果正在刷新，且刷新视图不为空
                        count++;
                        // Reposts this same Runnable. With count now 1, the next run takes the
                        // else branch after delayedDefind ms.
                        mHandler.postDelayed(this, delayedDefind);// 刷新完成状态显示时间ms
                        notifyStateChanged(RefreshState.RefreshFinish);


                        // 设置是否显示没有更多数据view
                        if (noMoreData != null) {
                            // A null noMoreData leaves the no-more-data flag as it was. Otherwise
                            // only Boolean.TRUE sets it.
                            setNoMoreData(noMoreData.equals(Boolean.TRUE));
                        }
                    }
                } else {
                    // 通知刷新头完成
                    int startDelay = mRefreshHeader.onFinish(PSmartLayout.this, success);
                    // The multi-purpose listener is told only when the header is a RefreshHeader.
                    if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                        mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                    }
                    if (startDelay < Integer.MAX_VALUE) {//延时执行动画
                        if (mIsBeingDragged || mNestedInProgress) {//如果正在拖动（手指在屏幕上，有嵌套滚动）
                            long time = System.currentTimeMillis();
                            if (mIsBeingDragged) {
                                // Moving the touch origin to the last touch point and zeroing
                                // mTouchSpinner restarts the drag from where the finger is now,
                                // not from its old origin.
                                mTouchY = mLastTouchY;
                                mTouchSpinner = 0;
                                mIsBeingDragged = false;
                                //模拟拖动动画
                                MotionEvent e1 = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, mLastTouchX, mLastTouchY + mSpinner - mTouchSlop * 2, 0);
                                PSmartLayout.super.dispatchTouchEvent(e1);
                                MotionEvent e2 = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, mLastTouchX, mLastTouchY + mSpinner, 0);
                                PSmartLayout.super.dispatchTouchEvent(e2);
                            }
                            if (mNestedInProgress) {
                                // Unconsumed nested distance is dropped, and an UP event ends the
                                // nested gesture before the rebound starts.
                                mTotalUnconsumed = 0;
                                //模拟嵌套滚动动画
                                PSmartLayout.super.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, mLastTouchX, mLastTouchY, 0));
                                mNestedInProgress = false;
                                mTouchSpinner = 0;
                            }
                        }
                        // Header pulled down: animate back to 0 after startDelay. The
                        // content-scroll listener and refreshAnimListener ride on the same
                        // animator, and both are skipped when animSpinner returns null.
                        if (mSpinner > 0) {
                            ValueAnimator.AnimatorUpdateListener lastAnimatorListener = null;
                            ValueAnimator valueAnimator = animSpinner(0, startDelay, mReboundInterpolator, mReboundDuration);
                            if (mEnableScrollContentWhenRefreshed) {
                                lastAnimatorListener = mRefreshContent.scrollContentWhenFinished(mSpinner);
                            }
                            if (valueAnimator != null && lastAnimatorListener != null) {
                                valueAnimator.addUpdateListener(lastAnimatorListener);
                            }
                            if (valueAnimator != null && refreshAnimListener != null) {
                                valueAnimator.addUpdateListener(refreshAnimListener);
                            }

                        } else if (mSpinner < 0) {
                            // Negative offset (footer side) rebounds without the extra listeners.
                            animSpinner(0, startDelay, mReboundInterpolator, mReboundDuration);
                        } else {
                            // Already at 0, so no animation is needed: the offset is set directly
                            // and the state returns to None.
                            mKernel.moveSpinner(0, false);
                            mKernel.setState(RefreshState.None);
                        }
                    }
                }
            }
        };
        // A zero or negative delay runs the first pass synchronously on the caller's thread.
        // Otherwise the pass goes through mHandler.
        if (delayedResetTime > 0) {
            mHandler.postDelayed(runnable, delayedResetTime);
        } else {
            runnable.run();
        }
        return this;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // The flag only changes what this getter reports. When it is false, the base class's own
        // nested-scrolling setting decides.
        if (isNotNestedScrollingEnable) {
            return false;
        } else {
            return super.isNestedScrollingEnabled();
        }
    }

    /**
     * Takes effect on the next isNestedScrollingEnabled call; nothing else is notified here.
     */
    public void setNotNestedScrollingEnable(boolean notNestedScrollingEnable) {
        isNotNestedScrollingEnable = notNestedScrollingEnable;
    }

    /**
     * Defaults to false, so nested scrolling follows the base class until this is set.
     */
    private boolean isNotNestedScrollingEnable;

    public PSmartLayout(Context context) {
        super(context);
    }

    public PSmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores a single listener: a later call replaces the earlier one instead of adding to it, and
     * null removes it.
     */
    public void addRefreshAnimListener(ValueAnimator.AnimatorUpdateListener refreshAnimListener) {
        this.refreshAnimListener = refreshAnimListener;
    }
}
