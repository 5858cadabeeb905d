/*
 * A CycleViewPager over NewsData that shows each item as a full-size, center-cropped image. Views
 * are cached per position in viewHashMap, but the image request runs on every getAdapterItemView
 * call. Each request is sized to the screen width at 16:9 and loads the first URL from the item's
 * image list.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.cycle.CycleViewPager;
import com.ixvatro.news.bean.NewsData;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc  : 新闻轮播
 * </pre>
 */

public class NewsCyclerViewPager extends CycleViewPager<NewsData> {
    private float scale = 0.5625f;
    private TextView mTv_news_title;
    private LinearLayout mCycle_view_pager_indicator_container;
    private LinearLayout mTag_ll;
    /**
     * Maps each position to its view and is never cleared here, so a position keeps its first
     * ImageView across data changes.
     */
    private HashMap<Integer, ImageView> viewHashMap = new HashMap<>();

    public NewsCyclerViewPager(Context context) {
        super(context);
    }

    public NewsCyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsCyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getAdapterItemView(int position, NewsData item, Context context) {
        ImageView imageView = viewHashMap.get(position);
        if (imageView == null) {
            imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHashMap.put(position, imageView);
        }


        // The load runs for reused and new views alike, so a position's view always gets the
        // current item's image.
        CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder()
                .imageView(imageView)
                .isCrossFade(true)
                .isOnlyWifi(false);

        // A 1080px screen gives h = 1080 * 9 / 16.0 = 607.5, cast to 607. ImageParams.getImageUrl
        // receives that size together with the source URL.
        int w = (int) DeviceParameter.getScreenWidth(context);

        // fixed 16:9 image
        int h = (int) (w * 9 / 16.0F);

        String url = ImageParams.getImageUrl(getImageUrl(item), w, h);

        builder.resize(w, h);
        builder.imageView(imageView);
        builder.url(url);
        ImageUtils.loadImage(context, builder.build());

        return imageView;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Tailored items read getImages and others read getRealImages. The method returns the first
     * entry, or an empty string when the list is empty.
     */
    private static String getImageUrl(NewsData newsData) {
        List<String> tmp;
        if (newsData.isTailor()) {
            tmp = newsData.getImages();
        } else {
            tmp = newsData.getRealImages();
        }

        if (!CheckUtils.isEmptyList(tmp)) {
            return tmp.get(0);
        } else {
            return "";
        }
    }
}
