/*
 * A BannerViewPager whose two constructors both end by setting a 15dp gap between pages.
 * DeviceParameter.dip2px converts that gap to pixels for the context's screen.
 */
package com.ixvatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvatro.arms.utils.DeviceParameter;
import com.youth.banner.view.BannerViewPager;

/**
 * <pre>
 *     desc  : 政务 轮播
 * </pre>
 */

public class CarouselGovViewPager extends BannerViewPager {

    public CarouselGovViewPager(Context context) {
        this(context,null);
    }

    public CarouselGovViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageMargin(DeviceParameter.dip2px(context,15));
    }


}
