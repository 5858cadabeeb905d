/*
 * Vertical ticker that cycles through a list of items using at most two recycled child views.
 * setData resets the position, shows the first item without animation and, for lists of more than
 * one item, starts an RxJava interval that calls moveNext on the main thread every loopTime
 * milliseconds with slide animations. The listener supplies the item views and binds each item
 * into them. It also receives resume and pause signals from visibility and window focus changes,
 * which it can use to call stopLoop and startLoop.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.ixvatro.commonview.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CusTomViewFlipper2 extends ViewFlipper {

    private Context mContext;
    private List mData;//数据
    /**
     * Index of the next item to bind; moveNext advances it and wraps it back to 0 past the end.
     */
    private int mCurrPos;
    private Disposable mDisposable;
    /**
     * Index, 0 or 1, of the child to rebind next once two children exist.
     */
    private int increment;
    private int loopTime = 3000;

    public CusTomViewFlipper2(Context context) {
        this(context, null);
    }

    public CusTomViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
    }

    /**
     * @param o       List
     * @param postion 当前下标
     * @param time    跳转间隔
     */
    public void setData(List o, int postion, int time) {
        // Cancels any running interval first so that two timers never advance the same flipper.
        stopLoop();
        mData = o;
        mCurrPos = postion;
        loopTime = time;
        // Clearing the animations makes the first item appear at once; startFill sets them again
        // before the loop begins.
        setInAnimation(null);
        setOutAnimation(null);
        moveNext();

        if (o != null && o.size() > 1) {
            startFill();
        }
    }

    //暂停轮播
    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    //重新开启轮播
    public void startLoop() {
        // Restarts only after stopLoop has disposed an earlier interval; before any loop has run,
        // or while one is still running, it does nothing.
        if (mDisposable != null && mDisposable.isDisposed()) {
            if (mData != null && mData.size() > 1) {
                startFill();
            }
        }

    }

    private void startFill() {
        setInAnimation(mContext, R.anim.in_bottomtop);
        setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes after one full interval, then one per interval; onSubscribe keeps
        // the Disposable so stopLoop can cancel it, and errors are ignored.
        Observable.interval(loopTime, loopTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        moveNext();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void moveNext() {
        setFillerView(mCurrPos, mCurrPos + 1);
        showNext();
    }

    private void setFillerView(int currentPos, int nextPos) {
        //动态添加view 数量控制在两个
        View mHotLoopView;
        // The first two calls ask the listener for new views and add them; after that the two
        // children are rebound in turn, toggling increment between 0 and 1. A returned view that
        // already has a parent is not added again.
        if (getChildCount() > 1) {
            mHotLoopView = getChildAt(increment);
            if (increment == 0) {
                increment = 1;
            } else {
                increment = 0;
            }
        } else {
            mHotLoopView = onViewListener.onGetLoopView();
            if (mHotLoopView.getParent() == null)
                addView(mHotLoopView, getChildCount());
        }
        onViewListener.onSelectView(mHotLoopView, currentPos, mData.get(currentPos));

        //平滑跳转到下一个 位置计算
        mCurrPos = currentPos < nextPos && nextPos > mData.size() - 1 ? 0 : nextPos;
    }

    public interface OnViewListener {
        void onViewResume();

        void onViewOnPause();

        View onGetLoopView();

        void onSelectView(View convertView, int pos, Object o);
    }

    public OnViewListener onViewListener;

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (onViewListener != null) {
            if (visibility == View.VISIBLE) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (onViewListener != null) {
            if (hasWindowFocus) {
                onViewListener.onViewResume();
            } else {
                onViewListener.onViewOnPause();
            }
        }
    }
}
