/*
 * Binds a category heading row for local news. It shows the category name and, on click, opens the
 * local "more" route with the category's id and name. newInstance inflates the layout without a
 * parent view group, initView finds the title, and setView fills it for each bound item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.router.RouterHelper;

public class BaseTypeLocalTitleViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_local_title;
    private TextView mTitle;

    public BaseTypeLocalTitleViewHolder(View itemView) {
        super(itemView);
    }

    public static final float scale = 0.33043477F;

    public static BaseTypeLocalTitleViewHolder newInstance(Context context) {
        return new BaseTypeLocalTitleViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mTitle = view.findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // A null or empty category name leaves whatever text the title already holds.
        if (!TextUtils.isEmpty(newsData.getCategoryName())) {
            mTitle.setText(newsData.getCategoryName());
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both values come from the item bound in this call, so the route receives the
                // category whose name is shown.
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", newsData.getCategoryId());
                bundle.putString("categoryName", newsData.getCategoryName());
                RouterHelper.open(context, "/gov/local_more", bundle);
            }
        });
    }

}
