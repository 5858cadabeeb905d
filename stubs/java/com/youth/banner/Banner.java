// Stand-in for Banner 1.4 (com.youth.banner.Banner): pages through the list given to setImages, each page a
// view made and filled by the image loader; plays by itself (next page every delay, back to the first after
// the last, paused while touched) and reports real page positions to the page-change listener.
// Attributes (youth_Banner): banner_layout (a layout of one's own holding @id/bannerViewPager and
// @id/circleIndicator), banner_delay_time, banner_auto_play.
package com.youth.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 1 && playing) {
                int target = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(target, target != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layout = R.layout.youth_banner;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.youth_Banner);
            layout = a.getResourceId(R.styleable.youth_Banner_banner_layout, layout);
            delayTime = a.getInt(R.styleable.youth_Banner_banner_delay_time, delayTime);
            autoPlay = a.getBoolean(R.styleable.youth_Banner_banner_auto_play, autoPlay);
            a.recycle();
        }
        LayoutInflater.from(context).inflate(layout, this, true);
        viewPager = findViewById(R.id.bannerViewPager);
        indicator = findViewById(R.id.circleIndicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (bannerStyle == BannerConfig.CIRCLE_INDICATOR) {
                    selectDot(position);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /** whether the pages can be swiped by hand */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        viewPager.setScrollable(isScroll);
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    /** ms between pages when playing */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** where the dots sit (a Gravity value) */
    public Banner setIndicatorGravity(int gravity) {
        if (indicator != null && indicator.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            lp.gravity = gravity | (lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK);
            indicator.setLayoutParams(lp);
        }
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** builds the pages from the list with the loader, shows the first and starts playing */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        pages.clear();
        if (imageLoader != null) {
            for (Object image : images) {
                View page = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), image, page);
                pages.add(page);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(0, false);
        if (bannerStyle == BannerConfig.CIRCLE_INDICATOR) {
            makeDots();
        }
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(next);
        playing = true;
        handler.postDelayed(next, delayTime);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            handler.removeCallbacks(next);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(next, delayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void makeDots() {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        if (pages.size() < 2) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        if (indicator == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            shape.setColor(i == position ? 0xffffffff : 0x88ffffff);
        }
    }
}
