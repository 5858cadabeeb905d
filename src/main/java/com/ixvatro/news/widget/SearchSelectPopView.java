/*
 * Inflates the pop_search layout and treats its four text views as two exclusive pairs: scope
 * (content or title) and sort (time or about). Each tap selects one side of its pair, then click
 * records both pairs and reports them to the listener as codes "1" or "2". show restores the last
 * recorded state, so reopening the view shows the previous choice.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvatro.news.R;

public class SearchSelectPopView extends FrameLayout {
    private TextView mScopeContent;
    private TextView mScopeTitle;
    private TextView mSortTime;
    private TextView mSortAbout;
    /**
     * These are the remembered choices that show restores; both start true, so content and time
     * are selected at first.
     */
    private boolean lastScopeContent = true;
    private boolean lastSortTime = true;
    private OnSearchSelectListener mOnSearchSelectListener;

    public SearchSelectPopView(@NonNull Context context) {
        this(context, null);
    }

    public SearchSelectPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchSelectPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pop_search, this, true);
        // Runs after inflation, so findViewById in initView can find the child views.
        onCreate();
    }

    protected void onCreate() {
        initView();
        // Each handler sets the selection before calling click, so the reported codes reflect the
        // tap just made.
        mScopeContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mScopeContent.setSelected(true);
                mScopeTitle.setSelected(false);
                click();
            }
        });

        mScopeTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mScopeContent.setSelected(false);
                mScopeTitle.setSelected(true);
                click();

            }
        });

        mSortAbout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortAbout.setSelected(true);
                mSortTime.setSelected(false);
                click();

            }
        });
        mSortTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSortAbout.setSelected(false);
                mSortTime.setSelected(true);
                click();

            }
        });

        // Applies the remembered state, so exactly one view of each pair starts selected.
        show();
    }

    private void initView() {
        mScopeContent = (TextView) findViewById(R.id.scopeContent);
        mScopeTitle = (TextView) findViewById(R.id.scopeTitle);
        mSortTime = (TextView) findViewById(R.id.sortTime);
        mSortAbout = (TextView) findViewById(R.id.sortAbout);
    }

    /**
     * Saves the current selection before notifying, so show can restore it. The scope code is 1
     * for content and 2 for title, and the sort code is 1 for time and 2 for about. Tapping title
     * while time is selected reports ("2", "1").
     */
    private void click() {
        lastScopeContent = mScopeContent.isSelected();
        lastSortTime = mSortTime.isSelected();
        if (null != mOnSearchSelectListener) {
            mOnSearchSelectListener.onSelect(mScopeContent.isSelected() ? "1" : "2", mSortTime.isSelected() ? "1" : "2");
        }

    }

    /**
     * Does nothing until the views are bound. Each pair is set to opposite states, so exactly one
     * side of each pair ends up selected.
     */
    public void show() {
        if (null != mScopeContent) {
            mScopeContent.setSelected(lastScopeContent);
            mScopeTitle.setSelected(!lastScopeContent);
            mSortTime.setSelected(lastSortTime);
            mSortAbout.setSelected(!lastSortTime);
        }
    }


    public void setOnSearchSelectListener(OnSearchSelectListener OnSearchSelect) {
        mOnSearchSelectListener = OnSearchSelect;
    }

    public interface OnSearchSelectListener {
        void onSelect(String pos, String pos1);
    }
}
