/*
 * Shows a date header inside a topic detail block by putting the item's list title in a single
 * text view.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class TopicDetailBlockDateViewHolder extends BaseViewHolder<NewsData> {
    private TextView title;

    /**
     * The title view is looked up here, so the empty initView needs no work.
     */
    public TopicDetailBlockDateViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.title);
    }

    @Override
    public void initView(View itemView) {
    }

    @Override
    public void setView(NewsData model, int position, Context context) {
        title.setText(model.getListTitle());
    }

    public static TopicDetailBlockDateViewHolder newInstance(Context context, ViewGroup parent) {
        // Inflated with a null parent, so the root's layout_ attributes get no parent layout
        // params; the parent argument is not used.
        return new TopicDetailBlockDateViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_detail_block_date, null, false));
    }
}
