package com.ixvatro.commonview.widget.recycler.basequick.viewholder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A row holder that binds itself: the constructor finds its views (initView) and the adapter
 * hands it each item (setView). Rows are made from a layout with getLayoutView.
 *
 * @param <T> the item type
 */
public class BaseViewHolder<T> extends com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder {

    protected Context mContext;
    /**
     * The screen, list and channel the row is shown in; handed over by the list on every bind.
     */
    protected Fragment fragment;
    protected RecyclerView recycleView;
    protected String belongCategoryId;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        initView(itemView);
    }

    /**
     * Inflates layoutId for a list, not attached: the row keeps its own size (e.g. the list's width).
     */
    public static View getLayoutView(Context context, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /**
     * Inflates layoutId with parent's layout params, not attached.
     */
    public static View getLayoutView(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * Finds the row's views; runs once, from the constructor.
     */
    public void initView(View itemView) {
    }

    /**
     * Shows data (the item at position) in the row.
     */
    public void setView(T data, int position, Context context) {
    }

    /**
     * The adapter tells the row it is being recycled; rows stop their timers and loops here.
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }
}
