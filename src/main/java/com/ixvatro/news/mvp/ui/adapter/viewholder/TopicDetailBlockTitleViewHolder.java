/*
 * Shows a block title inside a topic detail list by putting the item's list title in a text view.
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

public class TopicDetailBlockTitleViewHolder extends BaseViewHolder<NewsData> {
    private TextView title;
    private TextView current;
    private TextView count;


    /**
     * Only the title view is looked up; the constructor does it, and initView stays empty.
     */
    public TopicDetailBlockTitleViewHolder(View view) {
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

    public static TopicDetailBlockTitleViewHolder newInstance(Context context, ViewGroup parent) {
        // Inflated against the parent without attaching it, so the root's layout params come from
        // that parent; the RecyclerView attaches the view later.
        return new TopicDetailBlockTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_topic_detail_block_title, parent, false));
    }
}
