package com.ixvatro.commonview.widget.tablayout.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A scrolling row of text tabs with an indicator under the selected one. Tabs are added by hand
 * (newTab/addTab); a tab can be selected without telling the listener (select(false)), e.g. to
 * follow a list as it scrolls.
 */
public class XTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: its text, a caller's tag and its view in the strip.
     */
    public static class Tab {
        private final XTabLayout mParent;
        private final TextView mView;
        private CharSequence mText;
        private Object mTag;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine();
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            mText = text;
            mView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            select(true);
        }

        /**
         * @param notify false selects the tab without calling the listener
         */
        public void select(boolean notify) {
            mParent.selectTab(this, notify);
        }

        public boolean isSelected() {
            return mParent.getCurrentPosition() == mPosition;
        }
    }

    private final LinearLayout mStrip;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private Tab mSelected;
    private OnTabSelectedListener mListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectedColor = Color.parseColor("#CF1A06");
    private int mNormalColor = Color.parseColor("#333333");
    private float mIndicatorHeight;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Adds the tab at the end; the first tab added becomes the selected one.
     */
    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (mSelected == null) {
            selectTab(tab, true);
        } else {
            updateTabViews(false);
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        mTabs.clear();
        mSelected = null;
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /**
     * Position of the selected tab, -1 when there is none.
     */
    public int getCurrentPosition() {
        return mSelected != null ? mSelected.mPosition : -1;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Restyles every tab for the current selection; with requestLayout also lays the strip out
     * again.
     */
    public void updateTabViews(boolean requestLayout) {
        for (Tab t : mTabs) {
            t.mView.setTextColor(t == mSelected ? mSelectedColor : mNormalColor);
            t.mView.setSelected(t == mSelected);
        }
        if (requestLayout) {
            mStrip.requestLayout();
        }
        invalidate();
    }

    void selectTab(Tab tab, boolean notify) {
        Tab old = mSelected;
        if (old == tab) {
            if (notify && old != null && mListener != null) {
                mListener.onTabReselected(tab);
            }
            return;
        }
        mSelected = tab;
        updateTabViews(false);
        if (tab != null) {
            final View v = tab.mView;
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(v.getLeft() - (getWidth() - v.getWidth()) / 2, 0);
                }
            });
        }
        if (notify && mListener != null) {
            if (old != null) {
                mListener.onTabUnselected(old);
            }
            if (tab != null) {
                mListener.onTabSelected(tab);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected == null) {
            return;
        }
        View v = mSelected.mView;
        mIndicatorPaint.setColor(mSelectedColor);
        canvas.drawRect(v.getLeft(), getHeight() - mIndicatorHeight, v.getRight(), getHeight(), mIndicatorPaint);
    }
}
