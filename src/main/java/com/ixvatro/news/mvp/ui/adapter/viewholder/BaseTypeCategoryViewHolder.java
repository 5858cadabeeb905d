/*
 * Shows one subscribed category as a row with an icon, a name and a description, all read from the
 * CategoryInfo attached to the NewsData passed to setView.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonbusiness.bean.CategoryInfo;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;

//订阅类型列表
public class BaseTypeCategoryViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_categoryinfo;
    private ImageView iconView;
    private TextView name;
    private TextView desc;

    private BaseTypeCategoryViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeCategoryViewHolder newInstance(Context context) {
        return new BaseTypeCategoryViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        iconView = itemView.findViewById(R.id.item_categoryinfo_icon);
        name = itemView.findViewById(R.id.item_categoryinfo_name);
        desc = itemView.findViewById(R.id.item_categoryinfo_desc);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        CategoryInfo categoryInfo = newsData.getCategoryInfo();
        // When the item has no CategoryInfo, nothing is rebound, so a reused holder keeps the
        // previous category's icon and text.
        if (categoryInfo != null) {
            // The category's image url is passed only in image mode; otherwise loadImage gets an
            // empty url. default_gov is the placeholder in both cases.
            if (newsData.isImgMode()) {
                ImageUtils.loadImage(context, iconView, categoryInfo.getImage(),
                        R.drawable.default_gov, newsData.isOnlyWifi());
            } else {
                ImageUtils.loadImage(context, iconView, "",
                        R.drawable.default_gov, newsData.isOnlyWifi());
            }
            name.setText(categoryInfo.getName());
            desc.setText(categoryInfo.getDescription());
        }
    }
}
