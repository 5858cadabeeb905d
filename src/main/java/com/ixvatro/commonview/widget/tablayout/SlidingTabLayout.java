package com.ixvatro.commonview.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonview.R;
import com.ixvatro.commonview.widget.tablayout.listener.OnSlidingTablistener;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;

/**
 * A scrolling tab strip bound to a ViewPager: one tab per page title, an indicator under the
 * selected tab that follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private final LinearLayout mTabsContainer;
    /**
     * -1 when no tab is selected (after restTab).
     */
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private int mTabCount;
    private int mLastScrollX;

    private final GradientDrawable mIndicatorDrawable = new GradientDrawable();
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnderlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndicatorColor;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginBottom;
    private int mUnderlineColor;
    private float mUnderlineHeight;
    private int mDividerColor;
    private float mDividerWidth;
    private float mTabPadding;
    private boolean mTabSpaceEqual;
    private float mTabWidth;
    private float mTextSize;
    private float mTextSelectSize;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private boolean mTextBold;
    private boolean mShowTabArrow;
    private int mArrowRes;

    private OnTabSelectListener mListener;
    private OnSlidingTablistener mSlidingTablistener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#CF1A06"));
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, dp2px(2));
        mIndicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1);
        mIndicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0);
        mIndicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0);
        mUnderlineColor = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.TRANSPARENT);
        mUnderlineHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        mDividerColor = ta.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.TRANSPARENT);
        mDividerWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_divider_width, 0);
        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, -1);
        mTabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding,
                mTabSpaceEqual || mTabWidth > 0 ? 0 : dp2px(12));
        mTextSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(15));
        mTextSelectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, mTextSize);
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#CF1A06"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#333333"));
        mTextBold = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textBold, false);
        mArrowRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_arrow, R.drawable.comv_tab_arrow);
        ta.recycle();

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the strip to the pager: one tab per page, the pager's current page selected.
     */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
        updateTabSelection(mCurrentTab);
    }

    private void addTab(final int position, String title) {
        FrameLayout tabView = new FrameLayout(getContext());
        LinearLayout inner = new LinearLayout(getContext());
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        TextView tv = new TextView(getContext());
        tv.setId(R.id.tv_tab_title);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setText(title);
        inner.addView(tv);
        ImageView arrow = new ImageView(getContext());
        arrow.setId(R.id.iv_tab_arrow);
        arrow.setImageResource(mArrowRes);
        arrow.setVisibility(GONE);
        LinearLayout.LayoutParams arrowLp = new LinearLayout.LayoutParams((int) dp2px(8), (int) dp2px(8));
        arrowLp.leftMargin = (int) dp2px(2);
        inner.addView(arrow, arrowLp);
        tabView.addView(inner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mTabsContainer.indexOfChild(v);
                if (position == -1) {
                    return;
                }
                if (mViewPager.getCurrentItem() != position || mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position, v);
                }
            }
        });

        LinearLayout.LayoutParams lp;
        if (mTabSpaceEqual) {
            lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tabView, position, lp);
        if (mSlidingTablistener != null) {
            mSlidingTablistener.onTabCreate(position, tabView, tv);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View v = mTabsContainer.getChildAt(i);
            v.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            TextView tv = (TextView) v.findViewById(R.id.tv_tab_title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == mCurrentTab ? mTextSelectSize : mTextSize);
            tv.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            tv.getPaint().setFakeBoldText(mTextBold);
        }
    }

    /**
     * Styles the tab at position as selected and every other one as not selected.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView tv = (TextView) tabView.findViewById(R.id.tv_tab_title);
            tv.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelect ? mTextSelectSize : mTextSize);
            tabView.setSelected(isSelect);
            View arrow = tabView.findViewById(R.id.iv_tab_arrow);
            arrow.setVisibility(isSelect && mShowTabArrow ? VISIBLE : GONE);
            if (mSlidingTablistener != null) {
                if (isSelect) {
                    mSlidingTablistener.onTabSelect(i, tabView);
                } else {
                    mSlidingTablistener.onTabUnSelect(i, tabView);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Keeps the selected tab near the middle of the strip.
     */
    private void scrollToCurrentTab() {
        if (mTabCount <= 0 || mCurrentTab < 0 || mCurrentTab >= mTabCount) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset + getLeftViewW() + getDividerOffSet();
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            newScrollX += tab.getWidth() / 2;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // Everything drawn for the tabs is shifted by whatever a subclass puts before the tabs.
        int left = paddingLeft + getLeftViewW() + getDividerOffSet();

        if (mDividerWidth > 0) {
            mDividerPaint.setStrokeWidth(mDividerWidth);
            mDividerPaint.setColor(mDividerColor);
            for (int i = 0; i < mTabCount - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                canvas.drawLine(left + tab.getRight(), height / 4f, left + tab.getRight(), height * 3 / 4f, mDividerPaint);
            }
        }
        if (mUnderlineHeight > 0) {
            mUnderlinePaint.setColor(mUnderlineColor);
            canvas.drawRect(paddingLeft, height - mUnderlineHeight, mTabsContainer.getWidth() + left, height, mUnderlinePaint);
        }
        if (mCurrentTab < 0 || mCurrentTab >= mTabCount || mIndicatorHeight <= 0) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        float l = current.getLeft();
        float r = current.getRight();
        if (mCurrentPositionOffset > 0f && mCurrentTab < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            l = l + mCurrentPositionOffset * (next.getLeft() - l);
            r = r + mCurrentPositionOffset * (next.getRight() - r);
        }
        if (mIndicatorWidth > 0) {
            float center = (l + r) / 2;
            l = center - mIndicatorWidth / 2;
            r = center + mIndicatorWidth / 2;
        }
        mIndicatorDrawable.setColor(mIndicatorColor);
        mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
        mIndicatorDrawable.setBounds(left + (int) l, (int) (height - mIndicatorHeight - mIndicatorMarginBottom),
                left + (int) r, (int) (height - mIndicatorMarginBottom));
        mIndicatorDrawable.draw(canvas);
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabSelection(currentTab);
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Clears the selection: no tab is styled as selected and getCurrentTab returns -1 until a tab
     * is touched or selected again.
     */
    public void restTab() {
        mCurrentTab = -1;
        mCurrentPositionOffset = 0;
        updateTabSelection(-1);
        invalidate();
    }

    /**
     * Shows a small arrow beside the selected tab's title (touching that tab again opens more).
     */
    public void showTabArrow() {
        mShowTabArrow = true;
        if (mTabCount > 0) {
            updateTabSelection(mCurrentTab);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Fixed width of every tab in pixels; applies to tabs made after this call.
     */
    public void setTabWidthPx(float tabWidth) {
        mTabWidth = tabWidth;
        if (tabWidth > 0) {
            mTabPadding = 0;
        }
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setOnSlidingTablistener(OnSlidingTablistener listener) {
        mSlidingTablistener = listener;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabsContainer.getChildAt(tab).findViewById(R.id.tv_tab_title);
    }

    /**
     * Width of a view a subclass puts before the tabs; the indicator and the scroll position are
     * moved by it. 0 here.
     */
    public int getLeftViewW() {
        return 0;
    }

    /**
     * Extra horizontal offset of the indicator and dividers added by a subclass. 0 here.
     */
    public int getDividerOffSet() {
        return 0;
    }

    private float dp2px(float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density;
    }

    private float sp2px(float sp) {
        return sp * getContext().getResources().getDisplayMetrics().scaledDensity;
    }
}
