/*
 * Binds a subject item as a single image spanning the full screen width, with a height of one
 * third of that width. setView makes the image visible on each bind and loads it at that size with
 * the item's Wi-Fi-only flag; it sets no click handler.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.AdapterUtils;

/**
 * ================================================
 * 大图模式
 * ================================================
 */
public class BaseTypeSubjectImageNoLinkViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_image_nolink;
    /**
     * The cast truncates: a 1080-pixel width gives 359.99999964, so a height of 359.
     */
    public static final float SCALE = 0.333333333f;
    ImageView img;

    private BaseTypeSubjectImageNoLinkViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeSubjectImageNoLinkViewHolder newInstance(Context context) {
        return new BaseTypeSubjectImageNoLinkViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        this.img = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        String NewsDataImg = AdapterUtils.getImage(newsData);
        int width = (int) DeviceParameter.getScreenWidth(context);
        int height =(int) (width * SCALE);
        ViewUtil.setViewSize(img, -1, height);
        img.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(context, img, NewsDataImg, width,height,R.drawable.pic_default, newsData.isOnlyWifi());
    }
}
