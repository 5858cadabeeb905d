/*
 * Shows a "more" footer row for an audio list; tapping it opens the "/news/NEWS_AUDIO_LIST" route
 * with the bound item's category id. It exposes a string VIEW_TYPE constant equal to the class
 * name.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

public class BaseTypeAudioMoreViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_audio_more;

    private TextView mMore;

    private BaseTypeAudioMoreViewHolder(View itemView) {
        super(itemView);
    }

    public static final String VIEW_TYPE = "BaseTypeAudioMoreViewHolder";

    public static BaseTypeAudioMoreViewHolder newInstance(Context context, ViewGroup viewGroup) {
        BaseTypeAudioMoreViewHolder baseTypeAudioViewHolder = new BaseTypeAudioMoreViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
        return baseTypeAudioViewHolder;
    }



    @Override
    public void initView(View itemView) {
        mMore = (TextView) findViewById(R.id.more);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // The listener is replaced on every bind so that it reads the current item.
        // getCategoryInfo must be non-null when the row is tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId",newsData.getCategoryInfo().getId());
                RouterHelper.open(context, "/news/NEWS_AUDIO_LIST",bundle);
            }
        });
    }
}
