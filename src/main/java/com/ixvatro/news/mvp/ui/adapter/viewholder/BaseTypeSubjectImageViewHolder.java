/*
 * Binds a subject item as a wide, short image across the padded list width and makes the row open
 * the item unless its view type is "smallimg". The height is the width times SCALE, and the
 * picture is loaded at that size with the item's Wi-Fi-only flag.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

/**
 * ================================================
 * 大图模式
 * ================================================
 */
public class BaseTypeSubjectImageViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_image;
    /**
     * With a 1000-pixel width, 1000 * 0.173913043 truncates to a height of 173.
     */
    public static final float SCALE = 0.173913043f;
    ImageView img;

    private BaseTypeSubjectImageViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeSubjectImageViewHolder newInstance(Context context) {
        return new BaseTypeSubjectImageViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        this.img = (ImageView) findViewById(R.id.img);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        String NewsDataImg = AdapterUtils.getImage(newsData);
        // Screen width less the left padding dimension taken on both sides.
        int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
        int height =(int) (width * SCALE);
        ViewUtil.setViewSize(img, -1,height);
        ImageUtils.loadImage(context, img, NewsDataImg, width,height,R.drawable.pic_default, newsData.isOnlyWifi());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // For "smallimg" items the tap opens nothing; the view type is read when the tap
                // happens, not at bind time.
                if (!"smallimg".equals(newsData.getViewType()))
                    NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

}
