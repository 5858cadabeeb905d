/*
 * Defines the per-screen strategy a news list adapter hands its row work to: subclasses map a row
 * to an int view type, create the holder for that int, and bind the row. createViewHolder must
 * accept every value type returns, as the matching constants in the subclasses show. The public
 * fields are filled through the setters and shared with subclasses; the animation and recycle
 * hooks do nothing unless overridden.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 描述： 不同frgment 对不同的viewholder解析，逻辑processing类，对外部刷新数据解耦
 */

public abstract class BaseNewsListHelper {
    public Fragment fragment;
    public RecyclerView recyclerView;
    public String belongCategoryId;
    public BaseQuickAdapter adapter;
    public List<Disposable> disposableList;

    /**
     * Returns the view-type int for a row; the same int later arrives as viewType in
     * createViewHolder.
     */
    public abstract int type(NewsData newsData);

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setBelongCategoryId(String belongCategoryId) {
        this.belongCategoryId = belongCategoryId;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDisposable(List<Disposable> disposatbleList) {
        this.disposableList = disposatbleList;
    }

    /**
     * The two boolean flags arrive together with the row; the ask helper reads them as Wi-Fi-only
     * and image mode and stores them on the data.
     */
    public abstract void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean undercarriage, boolean imgModel);

    public abstract BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext);

    /**
     * Empty defaults, so a subclass overrides only the hooks it needs.
     */
    public void addAnimation(RecyclerView.ViewHolder holder) {

    }

    public void removeAnimation(RecyclerView.ViewHolder holder) {
    }

    public void onViewRecycled(@NonNull BaseViewHolder holder) {
    }
}
