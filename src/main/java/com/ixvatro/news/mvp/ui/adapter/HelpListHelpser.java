/*
 * Help-page helper with one row layout: every row reports type 0, gets a BaseTypeHelpViewHolder
 * and is bound as a whole NewsData, and the two flags are ignored.
 */
package com.ixvatro.news.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.mvp.ui.adapter.viewholder.BaseTypeHelpViewHolder;

/**
 * * 描述：  帮助页面 type
 */

public class HelpListHelpser extends BaseNewsListHelper {

    @Override
    public int type(NewsData newsData) {
        // A constant type means createViewHolder never needs to look at viewType.
        return 0;
    }

    @Override
    public BaseViewHolder createViewHolder(int viewType, ViewGroup parent, Context mContext) {
        return BaseTypeHelpViewHolder.newInstance(mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, NewsData newsData, Context mContext, boolean isOnlyWifi, boolean isImgMode) {
        holder.setView(newsData, position, mContext);
    }
}
