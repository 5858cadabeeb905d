/*
 * Binds the upcoming-live item: a count of the entries in data.getHead() and a ViewFlipper that
 * rotates through them, with a click that opens the notice list route. setView restores the
 * rotation position from the bound data, shows one entry at once and, when there are two or more
 * entries, starts an RxJava interval that calls moveNext on the main thread. moveNext writes the
 * position back into NewsData.hotCurrentPos, so a rebound item resumes where it stopped. stopLoop
 * and startLoop let the owner pause and resume the timer while the page is hidden.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * ===============Description===============
 * 预约直播
 * ============================================================
 */

public class BaseTypeLiveNoticeViewHolder extends BaseViewHolder<NewsData> {
    public static final String VIEW_TYPE = "BaseTypeLiveNoticeViewHolder";
    public static final int LAYOUT_ID = R.layout.news_item_live_notice;
    private ViewFlipper mVfLoop;
    private TextView mNum;
    private Context mContext;
    /**
     * Subscription of the running interval; it is disposed on rebind and by stopLoop.
     */
    private Disposable mDisposable;
    private NewsData newsData;
    private int mCurrPos;
    /**
     * Index, 0 or 1, of the flipper child to refill next once the flipper holds two children.
     */
    private int increment;
    /**
     * Optional list from the owner; each interval subscription is added to it so the owner can
     * dispose them together.
     */
    private List<Disposable> disposableList;

    public void setDisposable(List<Disposable> disposable) {
        this.disposableList = disposable;
    }

    public BaseTypeLiveNoticeViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeLiveNoticeViewHolder newInstance(Context context, ViewGroup vp) {
        return new BaseTypeLiveNoticeViewHolder(getLayoutView(context, vp, LAYOUT_ID), context);
    }

    @Override
    public void initView(View view) {
        /**
         * 滚动
         */
        mVfLoop = view.findViewById(R.id.vf_loop);
        mNum = view.findViewById(R.id.num);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        // With no entries the method returns before touching the views or the timer.
        if (CheckUtils.isEmptyList(data.getHead())) {
            return;
        }
        // The previous timer is disposed first, so a recycled holder does not run two intervals.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mNum.setText(data.getHead().size() + "场即将开始");
        newsData = data;

        mCurrPos = newsData.hotCurrentPos;
        // Animations are cleared so the first entry appears without sliding; startFill sets them
        // again.
        mVfLoop.setInAnimation(null);
        mVfLoop.setOutAnimation(null);
        moveNext();
        if (data.getHead().size() > 1) {
            startFill();
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(mContext, "/news/NEWS_LIVE_NOTICE");
            }
        });
    }

    /**
     * 页面不显示的时候暂停滚动
     */
    public void stopLoop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 页面显示的时候开始滚动
     */
    public void startLoop() {
        // Only a timer that was started and later disposed is restarted; if none was started, or
        // it is still running, nothing happens.
        if (mDisposable != null && mDisposable.isDisposed()) {
            if (newsData.getHead().size() > 1) {
                startFill();
            }

        }
    }

    private void startFill() {

        //设置动画
        mVfLoop.setInAnimation(mContext, R.anim.in_bottomtop);
        mVfLoop.setOutAnimation(mContext, R.anim.out_topbottom);
        // First tick after 2 seconds, then every 4 seconds; ticks come from the io scheduler but
        // are delivered on the main thread because moveNext changes views. Errors and completion
        // are ignored.
        Observable.interval(2, 4, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        if (disposableList != null) {
                            disposableList.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long value) {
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
        newsData.hotCurrentPos = mCurrPos;
        setFillerView(mCurrPos, mCurrPos + 1);
        mVfLoop.showNext();
    }

    /**
     * 填充当前条目并记录下一个位置
     *
     * @param curr
     */
    private void setFillerView(int curr, int next) {
        try {
            NewsData data = newsData.getHead().get(curr);
            View mHotLoopView;
            // The first two calls inflate and append a new row; after that, child 0 and child 1
            // are refilled in turn.
            if(mVfLoop.getChildCount() > 1){
                mHotLoopView = mVfLoop.getChildAt(increment);
                if(increment == 0){
                    increment = 1;
                }else{
                    increment = 0;
                }
            }else{
                mHotLoopView = getLayoutView(mContext, R.layout.news_item_live_notice_txt);
            }
            TextView mTvHottitle = mHotLoopView.findViewById(R.id.title);
            TextView mDate = mHotLoopView.findViewById(R.id.date);

            // The next index wraps to 0 past the last entry; with 3 entries, curr 2 gives next 3,
            // which becomes 0.
            if (curr < next) {
                if (next > newsData.getHead().size() - 1) {
                    next = 0;
                }
            }

            mTvHottitle.setText(data.getListTitle());
            mDate.setText(TimeUtils.getLiveTime(data.getLiveTime()));
            // A reused row is already attached, so only a freshly inflated row is added, since
            // Android rejects adding a view that already has a parent.
            if (mHotLoopView.getParent() == null) {
                mVfLoop.addView(mHotLoopView, mVfLoop.getChildCount());
            }
            mCurrPos = next;
        } catch (Exception e) {
            // An exception, such as an index outside the head list, is printed and leaves mCurrPos
            // unchanged.
            e.printStackTrace();
        }

    }

}
