/*
 * View holder for a loading card in the fly list. newInstance inflates the loading layout,
 * initView finds the card container, and setCardScale resizes that container from the base card
 * dimensions. Binding an item changes nothing on screen.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.fly.R;
import com.ixvatro.news.bean.NewsData;

public class BaseTypeFlyLoadingViewHolder extends BaseTypeFlyViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_fly_loading;
    private View mCardContent;
    private boolean canLoadMore;

    private BaseTypeFlyLoadingViewHolder(View itemView) {
        super(itemView);
    }
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void setCardScale(float scale) {
        // Dimensions are read in pixels and truncated to int; with a 300 px base width and scale
        // 0.9, the card becomes 270 px wide.
        int width = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_w);
        int height = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_h);
        // initView must have run first, because mCardContent is null until then; only the existing
        // LayoutParams object is changed.
        mCardContent.getLayoutParams().width = (int) (width * (scale));
        mCardContent.getLayoutParams().height = (int) (height * (scale));
    }

    public static BaseTypeFlyLoadingViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeFlyLoadingViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mCardContent = itemView.findViewById(R.id.cardContent);


    }

    @Override
    public void setView(NewsData data, int position, Context context) {
    }

}
