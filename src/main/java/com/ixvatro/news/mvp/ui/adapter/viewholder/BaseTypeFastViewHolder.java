/*
 * Shows fast headlines as a text-only carousel. setView gives the Banner the NewsData list from
 * getFastList, and CarouselTextLoader turns each entry into an inflated title view instead of an
 * image. Auto-play is started and stopped from outside through bannerStart, and tapping a title
 * opens its article.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

//快头条类型列表
public class BaseTypeFastViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_fastlist;
    private Banner banner;

    private BaseTypeFastViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeFastViewHolder newInstance(Context context) {
        return new BaseTypeFastViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        banner = itemView.findViewById(R.id.news_item_fast_banner);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        List<NewsData> newsDataList = newsData.getFastList();
        // An empty or missing list leaves the banner as it was. Otherwise the entries replace its
        // items, with no indicator and swiping turned off, so pages only change through auto-play.
        if (CheckUtils.isEmptyList(newsDataList)) {
            return;
        }
        //图片加载器
        banner.setImages(newsDataList)
                .setImageLoader(new CarouselTextLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .setViewPagerIsScroll(false)
                .start();
    }

    //开始轮播、停止轮播
    public void bannerStart(boolean start) {
        // Covers calls made before initView has looked up the banner.
        if (banner == null) {
            return;
        }
        if (start) {
            banner.startAutoPlay();
        } else {
            banner.stopAutoPlay();
        }
    }

    public class CarouselTextLoader implements ImageLoaderInterface<View> {
        //重写displayImage方法
        @Override
        public void displayImage(Context context, Object data, View itemView) {
            // Each item the banner passes is cast to NewsData, matching the list setView supplies
            // from getFastList.
            if(data == null)
                return;

            NewsData newsData = (NewsData) data;
            TextView titleView = itemView.findViewById(R.id.item_fast_title);
            AdapterUtils.setTitle(context,titleView,newsData);

            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    NewsOpenHelper.openAndReadStatus(context,newsData);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Inflated with no parent; the returned view is the page that displayImage later fills
            // with a title and click handler.
            View v = LayoutInflater.from(context).inflate(R.layout.item_fast, null);
            return v;
        }
    }
}
