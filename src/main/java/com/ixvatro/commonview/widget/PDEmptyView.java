/*
 * A placeholder view with a white background that switches between an empty image, an error image
 * and a loading panel. Empty and error switches are posted to MainHandler with an optional delay
 * in milliseconds, while loading and the string form of error mode apply at once. In error mode
 * the whole view becomes clickable: a tap returns to loading and then calls onRefreshListener.
 */
package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonview.R;

/**
 * @des 空缺模式
 */

public class PDEmptyView extends FrameLayout {

    private ImageView mEmptyImg;
    private RelativeLayout mProgressBarLayout;
    private ProgressBar mProgressBar;

    /**
     * Drawables are read only when a state is applied, so a setter called before a delayed switch
     * runs still takes effect.
     */
    private int emptyResId = com.ixvatro.commonview.R.drawable.ic_no_news;
    private int errorResId = R.drawable.ic_load_fail;
    private int loadingResId = R.drawable.bg_home_loading;

    /**
     * When false, loading mode shows the panel background but hides the ProgressBar itself.
     */
    private boolean isShowLoading = false;

    public PDEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public PDEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflates layout_pd_empty with this view as parent, so the children attach here and the find
     * calls search them.
     */
    public void init() {

        View view = LayoutInflater.from(getContext()).inflate(com.ixvatro.commonview.R.layout.layout_pd_empty, this);

        mEmptyImg = view.findViewById(com.ixvatro.commonview.R.id.empty_img);
        mProgressBar = view.findViewById(com.ixvatro.commonview.R.id.progressbar);
        mProgressBarLayout = view.findViewById(com.ixvatro.commonview.R.id.progressBarLayout);

        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * The root of layout_custom_empty must be a PDEmptyView or the cast fails; passing parent
     * without attaching gives the root RecyclerView layout params but does not add it.
     */
    public static PDEmptyView createView(Context context, RecyclerView parent) {

        PDEmptyView emptyView = (PDEmptyView) LayoutInflater.from(context).inflate(R.layout.layout_custom_empty, parent, false);

        return emptyView;
    }

    public static PDEmptyView createView(Context context) {

        PDEmptyView emptyView = (PDEmptyView) LayoutInflater.from(context).inflate(R.layout.layout_custom_empty, null, false);

        return emptyView;
    }

    public void setEmptyMode() {
        setEmptyMode(0);
    }

    public void setEmptyMode(int delay) {
        setEmptyMode(delay, true);
    }

    /**
     * noClick true removes any click listener, such as the retry listener set by error mode; false
     * keeps the current one.
     */
    public void setEmptyMode(int delay, final boolean noClick) {

        // For example, setEmptyMode(300) followed at once by setLoadingMode shows loading first
        // and replaces it with the empty image 300 ms later.
        MainHandler.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                mEmptyImg.setVisibility(VISIBLE);
                mEmptyImg.setImageResource(emptyResId);

                mProgressBarLayout.setVisibility(GONE);
                if (noClick) {
                    setOnClickListener(null);
                }
                setVisibility(VISIBLE);
            }
        }, delay);

    }

    public void setErrorMode() {
        setErrorMode(0);
    }

    public void setErrorMode(int delay) {

        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmptyImg.setVisibility(VISIBLE);
                mEmptyImg.setImageResource(errorResId);

                mProgressBarLayout.setVisibility(GONE);

                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading is shown before onRefreshListener runs, so the reload starts
                        // with the loading panel visible.
                        setLoadingMode();

                        if (onRefreshListener != null) {
                            onRefreshListener.onClick(v);
                        }
                    }
                });
                setVisibility(VISIBLE);
            }
        }, delay);
    }

    /**
     * Applies the error image at once on the calling thread, without the retry listener, so any
     * current click listener stays.
     */
    public void setErrorMode(String errorMode) {
        mEmptyImg.setVisibility(VISIBLE);
        mEmptyImg.setImageResource(errorResId);

        mProgressBarLayout.setVisibility(GONE);


        setVisibility(VISIBLE);
    }

    /**
     * Runs immediately and clears the click listener, so taps during loading do nothing.
     */
    public void setLoadingMode() {

        mProgressBarLayout.setVisibility(VISIBLE);
        mProgressBar.setVisibility((isShowLoading ? VISIBLE : GONE));
        mProgressBarLayout.setBackgroundResource(loadingResId);
        setOnClickListener(null);

        setVisibility(VISIBLE);
    }

    public void release() {

        mEmptyImg.setImageBitmap(null);
        setVisibility(GONE);
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean showLoading) {
        isShowLoading = showLoading;
    }

    /**
     * Called only from the error-mode tap, after the view has already switched to loading.
     */
    public OnClickListener onRefreshListener;

    public void setOnRefreshListener(OnClickListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setEmptyResId(int emptyResId) {
        this.emptyResId = emptyResId;
    }

    public void setErrorResId(int errorResId) {
        this.errorResId = errorResId;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }
}
