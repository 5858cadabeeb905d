/*
 * A CycleViewPager over ServiceItem that shows each item's icon URL as a center-cropped image with
 * a placeholder. A view and its load request are created only the first time a position is
 * requested; later calls return the cached view unchanged. The three-argument setData empties that
 * cache, so the next calls rebuild views and reload images for the new list.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonview.widget.cycle.CycleViewPager;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.service.ServiceItem;

import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc  : 热点轮播
 * </pre>
 */

public class ServiceCyclerViewPager extends CycleViewPager<ServiceItem> {
    private HashMap<Integer, PImageView> viewHashMap = new HashMap<>();
    /**
     * Gives the image height as a fraction of screen width. It is read only when a position's view
     * is first built, so setScale affects only views created afterwards.
     */
    private float scale = 2f / 3f;

    public ServiceCyclerViewPager(Context context) {
        super(context);
        initView();
    }

    public ServiceCyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceCyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

    }

    @Override
    public View getAdapterItemView(int position, ServiceItem item, Context context) {

        PImageView imageView = viewHashMap.get(position);
        if (imageView == null) {
            imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHashMap.put(position, imageView);


            CommonImageConfigImpl.Builder builder = CommonImageConfigImpl.builder()
                    .imageView(imageView)
                    .isCrossFade(true)
                    .isOnlyWifi(false);

            int w = (int) DeviceParameter.getScreenWidth(context);
            // With the default 2/3 and a 1080px screen, h = 720.
            int h = (int) (scale * w);
            String url = ImageParams.getImageUrl(item.getIconUrl(), w, h);

            builder.resize(w, h);
            builder.imageView(imageView);
            builder.url(url);
            builder.placeholder(R.drawable.pic_default);
            MLog.s("getAdapterItemView=" + "url" + url);
            ImageUtils.loadImage(context, builder.build());
        }

        return imageView;
    }

    @Override
    public void setData(List<ServiceItem> list, ImageCycleViewListener listener) {
        // Passes straight to the base class without clearing the cache here.
        super.setData(list, listener);
    }

    @Override
    public void setData(List<ServiceItem> list, ImageCycleViewListener listener, int showPosition) {
        // Clearing first means that positions rebuilt for the new list do not reuse views still
        // holding the old images.
        viewHashMap.clear();
        super.setData(list, listener, showPosition);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
