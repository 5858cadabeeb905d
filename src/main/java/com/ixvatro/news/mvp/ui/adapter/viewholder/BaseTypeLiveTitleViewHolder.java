/*
 * Binds a heading row in the live list. newInstance inflates the layout with the context, which
 * the constructor keeps, initView finds the title view, and setView writes the bound item's list
 * title into it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BaseTypeLiveTitleViewHolder extends BaseViewHolder<NewsData> {
    public static final String VIEW_TYPE = "BaseTypeLiveTitleViewHolder";
    public static final int LAYOUT_ID = R.layout.news_item_live_title;
    private TextView mTitle;
    private Context mContext;
    private List<Disposable> disposableList;

    public BaseTypeLiveTitleViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public static BaseTypeLiveTitleViewHolder newInstance(Context context, ViewGroup vp) {
        return new BaseTypeLiveTitleViewHolder(getLayoutView(context, vp, LAYOUT_ID), context);
    }

    @Override
    public void initView(View view) {
        mTitle = view.findViewById(R.id.title);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        // Only the list title is written; setView attaches no click listener and reads neither the
        // position nor the context argument.
        mTitle.setText(data.getListTitle());
    }
}
