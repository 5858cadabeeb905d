/*
 * Shows a fixed placeholder item whose subscribe link opens the "/gov/all" route. setView binds
 * nothing, so the item looks the same for every model and position.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

public class BaseTypeGovEmptyViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_gov_empty;

    private BaseTypeGovEmptyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Unlike the other holders, the layout is inflated with the parent ViewGroup passed to
     * getLayoutView.
     */
    public static BaseTypeGovEmptyViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeGovEmptyViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(final View itemView) {
        TextView tvGovSubscribe = findViewById(R.id.tv_gov_subscribe);
        tvGovSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.open(itemView.getContext(), "/gov/all");
            }
        });
    }

    /**
     * Left empty because the item carries no data; the click listener set in initView is its only
     * behaviour.
     */
    @Override
    public void setView(NewsData model, int position, Context context) {

    }
}
