package com.ixvatro.commonview.widget.cycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless, self-turning pager of items (banners): after the last item comes the first again.
 * Subclasses make each item's view (getAdapterItemView).
 *
 * @param <T> the item type
 */
public abstract class CycleViewPager<T> extends FrameLayout {

    public interface ImageCycleViewListener<T> {
        void onImageClick(T info, int position, View imageView);
    }

    /**
     * Time between two automatic turns, in ms.
     */
    private static final int DEFAULT_INTERVAL = 4000;

    protected final ViewPager mViewPager;
    protected final List<T> mData = new ArrayList<>();
    private ImageCycleViewListener<T> mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mAutoPlay = true;
    private int mInterval = DEFAULT_INTERVAL;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onItemSelected(toRealPosition(position));
            }
        });
    }

    /**
     * The view shown for item (at its real position).
     */
    public abstract View getAdapterItemView(int position, T item, Context context);

    /**
     * Called when the item at the real position comes into view; for indicators and titles.
     */
    protected void onItemSelected(int position) {
    }

    public void setData(List<T> list, ImageCycleViewListener listener) {
        setData(list, listener, 0);
    }

    /**
     * Shows list starting at showPosition and starts turning when there is more than one item.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<T> list, ImageCycleViewListener listener, int showPosition) {
        mHandler.removeCallbacks(mTurn);
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        mListener = listener;
        mViewPager.setAdapter(new CycleAdapter());
        if (mData.isEmpty()) {
            return;
        }
        int start = showPosition < 0 || showPosition >= mData.size() ? 0 : showPosition;
        // Starts in the middle of the virtual range so the user can swipe both ways.
        int middle = mData.size() > 1 ? (Integer.MAX_VALUE / 2) / mData.size() * mData.size() : 0;
        mViewPager.setCurrentItem(middle + start, false);
        onItemSelected(start);
        startPlay();
    }

    public int toRealPosition(int position) {
        return mData.isEmpty() ? 0 : position % mData.size();
    }

    /**
     * The real position of the item shown.
     */
    public int getCurrentPosition() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (!autoPlay) {
            stopPlay();
        }
    }

    public void setInterval(int interval) {
        mInterval = interval;
    }

    public void startPlay() {
        mHandler.removeCallbacks(mTurn);
        if (mAutoPlay && mData.size() > 1) {
            mHandler.postDelayed(mTurn, mInterval);
        }
    }

    public void stopPlay() {
        mHandler.removeCallbacks(mTurn);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            final T item = mData.get(real);
            final View view = getAdapterItemView(real, item, getContext());
            // A subclass may hand back the same (cached) view for a position: take it from
            // wherever it is first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(item, real, v);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
