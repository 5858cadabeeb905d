package com.ixvatro.commonview.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.commonview.R;
import com.ixvatro.commonview.widget.tablayout.listener.CustomTabEntity;
import com.ixvatro.commonview.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A fixed row of equal tabs, each an icon over a title (the main screen's bottom bar). Icons and
 * title colours come from the tab entities; remote icons and colours win over the local ones.
 */
public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private int mTabCount;
    private OnTabSelectListener mListener;

    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mTextSize;
    private float mIconWidth;
    private float mIconHeight;
    private float mIconMargin;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mTextSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#CF1A06"));
        mTextUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#666666"));
        float density = getResources().getDisplayMetrics().density;
        mTextSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, 11 * getResources().getDisplayMetrics().scaledDensity);
        mIconWidth = ta.getDimension(R.styleable.CommonTabLayout_tl_iconWidth, 24 * density);
        mIconHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_iconHeight, 24 * density);
        mIconMargin = ta.getDimension(R.styleable.CommonTabLayout_tl_iconMargin, 2 * density);
        ta.recycle();
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabCount = mTabEntitys.size();
        for (int i = 0; i < mTabCount; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setId(R.id.iv_tab_icon);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int) mIconWidth, (int) mIconHeight);
            iconLp.bottomMargin = (int) mIconMargin;
            tab.addView(icon, iconLp);
            TextView title = new TextView(getContext());
            title.setId(R.id.tv_tab_title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            title.setText(mTabEntitys.get(i).getTabTitle());
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = mTabsContainer.indexOfChild(v);
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position, v);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; ++i) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            CustomTabEntity entity = mTabEntitys.get(i);
            TextView title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            title.setTextColor(color(isSelect ? entity.getCheckColor() : entity.getUncheckColor(),
                    isSelect ? mTextSelectColor : mTextUnselectColor));
            ImageView icon = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
            String url = isSelect ? entity.getTabSelectedUrl() : entity.getTabUnselectedUrl();
            int res = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(icon);
            } else {
                icon.setImageResource(res);
            }
            tabView.setSelected(isSelect);
        }
    }

    private static int color(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
