/*
 * Shows a subject card whose flipper cycles through the subject's article titles, one every 2500
 * ms, beside the subject image. setView stops any earlier timer, shows the current title at once
 * and, when there is more than one article, starts an RxJava interval that calls moveNext on the
 * main thread. The current index is stored on the model in hotCurrentPos, so a rebound or recycled
 * holder resumes where that item stopped. The flipper's resume and pause callbacks restart and
 * stop the timer, and each timer's Disposable is also added to the list given by setDisposable so
 * its owner can dispose it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.CusTomViewFlipper;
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

public class BaseTypeSubjectCycleViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_subject_cycle;
    public static final float SCALE = 0.142857143f;
    private NewsData newsData;
    public CusTomViewFlipper mVfLoop;
    private TextView mTvHottitle;
    private ImageView mIvHot;
    private LinearLayout mLlHot;
    /**
     * Index, 0 or 1, of the flipper child refilled next once the flipper has two children.
     */
    private int increment;
    private Disposable mDisposable;
    /**
     * Index of the article whose title the next moveNext shows; setFillerView advances it with
     * wrap-around.
     */
    private int mCurrPos;
    private Context mContext;
    /**
     * May be left null, in which case timers are tracked only through mDisposable.
     */
    private List<Disposable> disposableList;

    public BaseTypeSubjectCycleViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    public void setDisposable(List<Disposable> disposableList) {
        this.disposableList = disposableList;
    }

    public static BaseTypeSubjectCycleViewHolder newInstance(Context context,ViewGroup viewGroup) {
        return new BaseTypeSubjectCycleViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID), context);
    }

    @Override
    public void initView(View itemView) {
        mVfLoop = (CusTomViewFlipper) itemView.findViewById(R.id.vf_loop);
        this.mIvHot = (ImageView) itemView.findViewById(R.id.iv_hot);
        this.mLlHot = (LinearLayout) itemView.findViewById(R.id.ll_hot);
    }

    @Override
    public void setView(final NewsData model, int position, final Context context) {
        // An empty article list skips the whole binding.
        if (!CheckUtils.isEmptyList(model.getSubjectArticleList())) {
            mVfLoop.setOnViewListener(new CusTomViewFlipper.OnViewListener() {
                @Override
                public void onViewResume() {
                    startLoop();
                }

                @Override
                public void onViewOnPause() {
                    stopLoop();
                }
            });
            ImageUtils.loadImage(context, mIvHot, model.getImageUrl(), R.drawable.pic_default, false);
            // The previous timer is disposed first so a recycled holder does not drive one flipper
            // with two timers.
            if (mDisposable != null)
                mDisposable.dispose();
            newsData = model;
            mCurrPos = newsData.hotCurrentPos;
            // Animations are cleared so the first title appears without sliding; startFill sets
            // them again before the timer starts.
            mVfLoop.setInAnimation(null);
            mVfLoop.setOutAnimation(null);
            moveNext();// 立刻滚起来
            // With a single article the title is shown once and never rotated.
            if (model.getSubjectArticleList().size() > 1) {
                startFill();
            }
            mVfLoop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hotCurrentPos is the index of the title last filled, so the tap opens the
                    // article being shown.
                    NewsOpenHelper.openAndReadStatus(context, model.getSubjectArticleList().get(newsData.hotCurrentPos));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap outside the flipper opens the subject itself.
                    NewsOpenHelper.open(context, newsData);
                }
            });
        }
    }

    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    /**
     * Restarts only a timer that existed and has been disposed, such as one stopped by
     * onViewOnPause; before the first startFill there is nothing to resume.
     */
    public void startLoop() {
        if (mDisposable != null && mDisposable.isDisposed()) {
            if (newsData.getSubjectArticleList().size() > 1) {
                startFill();
            }
        }
    }

    private void startFill() {
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);
        // The first tick comes 2500 ms after subscribing; onSubscribe keeps the Disposable so
        // stopLoop, setView and the list's owner can cancel it.
        Observable.interval(2500, 2500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        if (disposableList != null)
                            disposableList.add(d);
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
        // Records the index about to be shown before setFillerView advances mCurrPos.
        newsData.hotCurrentPos = mCurrPos;
        setFillerView(mCurrPos, mCurrPos + 1);
        mVfLoop.showNext();
    }

    private void setFillerView(int currPos, int nextPos) {
        View mHotLoopView;
        // While the flipper has at most one child a loop view is inflated and appended; after that
        // children 0 and 1 are refilled in turn.
        if (mVfLoop.getChildCount() > 1) { // 有除本身以外的子View
            mHotLoopView = mVfLoop.getChildAt(increment);
            if (increment == 0) {
                increment = 1;
            } else {
                increment = 0;
            }
        } else {
            mHotLoopView = getLayoutView(mContext, R.layout.news_item_subject_cycle_loop);
            mVfLoop.addView(mHotLoopView, mVfLoop.getChildCount());
        }
        mTvHottitle = (TextView) mHotLoopView.findViewById(R.id.tv_hot_title);
        // Wraps past the end: with 3 articles, currPos 2 and nextPos 3 give pos 0, so titles run
        // 0, 1, 2, 0.
        int pos = currPos < nextPos ? (nextPos > newsData.getSubjectArticleList().size() - 1 ? 0 : nextPos) : nextPos;
        final NewsData news = newsData.getSubjectArticleList().get(currPos);
        AdapterUtils.setTitle(mContext, mTvHottitle, news);
        mCurrPos = pos;
    }
}
