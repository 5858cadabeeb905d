/*
 * Runs a rotating "hot" ticker in which a ViewFlipper cycles through the titles of an item's fast
 * list. setView shows the title at the model's saved hotCurrentPos straight away. When the list
 * has more than one entry, it also starts an RxJava interval that advances to the next title every
 * four seconds on the Android main thread. The index lives both in mCurrPos (the next title to
 * show) and in the model's hotCurrentPos (the title on screen), so a rebound row carries on from
 * where it stopped. stopLoop and startLoop let the owner pause and resume the timer.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 热点
 */
public class BaseTypeHotViewHolder extends BaseViewHolder<NewsData> {
    public static final float SCALE = 0.14285715f;
    public static final int LAYOUT_ID = R.layout.news_item_hot;
    private Context mContext;
    private Disposable mDisposable;
    private TextView mTvHottitle;
    public ViewFlipper mVfLoop;
    private ImageView mIvHot;
    private NewsData newsData;
    private int mCurrPos;
    private int increment;
    private LinearLayout mLlHot;
    private List<Disposable> disposableList;

    /**
     * Each new interval subscription is added to this list if it is set, so the owner can dispose
     * them together; it must be set before startFill runs for the subscription to be tracked.
     */
    public void setDisposable(List<Disposable> list) {
        this.disposableList = list;
    }

    public BaseTypeHotViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    public static BaseTypeHotViewHolder newInstance(Context context, ViewGroup parent) {
        return new BaseTypeHotViewHolder(getLayoutView(context, parent, LAYOUT_ID), context);
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = (ViewFlipper) itemView.findViewById(R.id.vf_loop);
        mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        mLlHot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {

        // A row with an empty fast list is left untouched, because moveNext would index into the
        // list.
        if (CheckUtils.isEmptyList(model.getFastList()))
            return;

        // Stops the timer from a previous bind so a reused holder never drives two intervals.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        newsData = model;

        mCurrPos = newsData.hotCurrentPos;
        // Animations are cleared so the first title appears without sliding in; startFill turns
        // them back on.
        mVfLoop.setInAnimation(null);
        mVfLoop.setOutAnimation(null);

        moveNext();
        if (model.getFastList().size() > 1) {
            startFill();
        }
        mVfLoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry at hotCurrentPos, which moveNext keeps pointing at the title on
                // screen.
                NewsOpenHelper.openAndReadStatus(context, model.getFastList().get(newsData.hotCurrentPos));

            }
        });

    }

    public void stopLoop() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public void startLoop() {
        // Restarts only after a dispose, such as one from stopLoop, and only when there is more
        // than one title to rotate.
        if (null != mDisposable && mDisposable.isDisposed() && newsData.getFastList().size() > 1) {
            startFill();
        }
    }

    private void startFill() {
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes after four seconds and then one comes every four seconds, each
        // moving to the next title.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        if (BaseTypeHotViewHolder.this.disposableList != null) {
                            BaseTypeHotViewHolder.this.disposableList.add(d);
                        }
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
        // Records the title about to be shown before setFillerView moves mCurrPos on.
        newsData.hotCurrentPos = mCurrPos;
        setFillerView(mCurrPos,mCurrPos+1);
        mVfLoop.showNext();
    }

    /**
     * 刷新ViewFiller布局
     *
     * @param currPos 当前刷新的行数
     * @param nextPos 下一个循环的行数
     */
    private void setFillerView(int currPos, int nextPos) {
        View mHotLoopView;

        // Only two child views are ever created; after that they are reused in turn, with
        // increment toggling between 0 and 1. The first two calls inflate a new view each (child
        // count 0, then 1) and add it.
        if (mVfLoop.getChildCount() > 1) {
            mHotLoopView = mVfLoop.getChildAt(increment);
            if (increment == 0)
                increment = 1;
            else
                increment = 0;
        } else {
            mHotLoopView = getLayoutView(mContext, R.layout.news_item_hot_loop);
        }

        mTvHottitle = (TextView) mHotLoopView.findViewById(R.id.tv_hot_title);
        // Wraps to the start: with 3 titles, currPos 2 gives nextPos 3, which is past index 2, so
        // it becomes 0 and the order is 0, 1, 2, 0.
        if (currPos < nextPos && nextPos > newsData.getFastList().size()-1) {
            nextPos = 0;
        }
        final NewsData data = newsData.getFastList().get(currPos);
        AdapterUtils.setTitle(mContext, mTvHottitle, data);
        if (mHotLoopView.getParent() == null) {
            mVfLoop.addView(mHotLoopView, mVfLoop.getChildCount());
        }
        // mCurrPos holds the index that the next moveNext will display.
        mCurrPos = nextPos;
    }
}
