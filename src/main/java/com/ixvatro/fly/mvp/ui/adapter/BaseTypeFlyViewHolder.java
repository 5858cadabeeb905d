/*
 * Base for the fly card holders, adding an abstract setCardScale; the type parameter is only named
 * NewsData, and subclasses bind it to the news bean.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

public abstract class  BaseTypeFlyViewHolder<NewsData> extends BaseViewHolder<NewsData> {


    public BaseTypeFlyViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setCardScale(float scale);
}
