/*
 * Declares a holder that looks up no views and binds nothing, so an item built with it shows only
 * the view passed to its constructor.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.bean.NewsData;

/**
 * @description: 轮播图
 */
public class BaseTypeGovFocusViewHolder extends BaseViewHolder<NewsData> {

    public BaseTypeGovFocusViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {

    }

    @Override
    public void setView(NewsData model, int position, Context context) {

    }
}
