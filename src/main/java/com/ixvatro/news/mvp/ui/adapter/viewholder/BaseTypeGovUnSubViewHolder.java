/*
 * Holds a row inflated from news_item_unsub with no views looked up and no data bound. Both
 * initView and setView do nothing, so the layout shows unchanged for any NewsData.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeGovUnSubViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_unsub;
    private BaseTypeGovUnSubViewHolder(View view) {
        super(view);
    }

    /**
     * The layout is inflated through the two-argument getLayoutView, without a parent ViewGroup.
     */
    public static BaseTypeGovUnSubViewHolder newInstance(Context context){
        return new BaseTypeGovUnSubViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {

    }

    @Override
    public void setView(NewsData videoInterviewBean, int position, Context context) {

    }
}
