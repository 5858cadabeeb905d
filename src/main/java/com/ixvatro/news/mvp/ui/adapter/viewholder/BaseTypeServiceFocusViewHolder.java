/*
 * Builds the top card of a service list: an auto-rotating banner of head service items above a
 * three-column grid of service icons. setView sizes the banner from the screen width, hands the
 * service list to the inner ImageAdapter and the head list to the banner, which draws each page
 * through CarouselImageLoader. Tapping a banner page or a grid cell passes its ServiceItem to
 * NewsOpenHelper.openService. The grid's layout manager, adapter and divider are created in
 * initView, and setView uses them and the banner, so initView must run first.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.news.common.NewsOpenHelper;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class BaseTypeServiceFocusViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_service_top;
    /**
     * Static, so it holds the banner height from the most recent setView, shared by every
     * instance; e.g. a 1080-pixel-wide screen gives 1080 * 0.5625 = 607.5, truncated to 607.
     */
    public static int bannerHeight = 0;
    /**
     * Banner height to width ratio, also read by CarouselImageLoader so the requested image size
     * matches the banner box.
     */
    public static float SCALE = 0.5625f;
    private Banner banner;
    private int width = 0;
    private RecyclerView mList;
    private LinearLayout mIndicator;
    private ImageAdapter adapter;
    private BaseTypeServiceFocusViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeServiceFocusViewHolder newInstance(Context context) {
        return new BaseTypeServiceFocusViewHolder(getLayoutView(context, LAYOUT_ID));
    }


    @Override
    public void initView(View itemView) {
        this.banner = (Banner) findViewById(R.id.news_item_carousel_banner);
        this.banner.setBannerStyle(0);
        mList = (RecyclerView) findViewById(R.id.list);
        mIndicator = (LinearLayout) findViewById(R.id.circleIndicator);
        // Three columns, so the grid starts a new row after every third service item.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(itemView.getContext(),3) ;
        mList.setLayoutManager(linearLayoutManager);
        adapter = new ImageAdapter(itemView.getContext());
        mList.setAdapter(adapter);
        mList.addItemDecoration(new ServiceFocusDivider());
    }

    @Override
    public void setView(NewsData newsData, final int position, Context context) {
        width = (int) DeviceParameter.getScreenWidth(itemView.getContext());
        // The banner height follows the full screen width, not the width of the parent list.
        bannerHeight = (int) (width * SCALE);
        ViewUtil.setViewSize(banner, -1, bannerHeight);
        // With no service list the grid is hidden and the adapter is not touched.
        if (newsData.getServiceData() == null) {
            mList.setVisibility(View.GONE);
        } else {
            // The adapter stores the list reference only, so it is notified here to redraw the
            // grid for a reused holder.
            adapter.setNewsData(newsData);
            adapter.notifyDataSetChanged();
            mList.setVisibility(View.VISIBLE);
        }

        // One page is kept ready on each side of the current banner page.
        int offscreen = 1;
        List<ServiceItem> newsList = newsData.getServiceHead();
        if (newsList != null) {
            // Each ServiceItem in the head list reaches CarouselImageLoader.displayImage as its
            // path argument, and the pages rotate every 4000 ms.
            this.banner.setImages(newsList)
                    .setImageLoader(new CarouselImageLoader())
                    .setOffscreenPageLimit(offscreen)
                    .setDelayTime(4000)
                    .start();
        } else {
            // With no head list the banner shows only the default picture as its background.
            this.banner.setBackgroundResource(R.drawable.pic_default);
        }
    }

    public void bannerStart(boolean isStart) {
    }

    /**
     * Cell for one grid item, holding its icon and its name label.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }

        private ImageView imageView;
        private TextView title;
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        /**
         * Refers to the NewsData's service list; it is null until setNewsData runs, and
         * getItemCount then reports zero.
         */
        private List<ServiceItem> images;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setNewsData(NewsData newsData) {
            this.images = newsData.getServiceData();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.news_item_quick_service_item, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // The RecyclerView only asks for positions below getItemCount, so images is non-null
            // here.
            final ServiceItem item = images.get(position);
            String image = item.getIconUrl();
            String title = item.getName();
            holder.title.setText(title);
            ImageUtils.loadImage(context, holder.imageView, image, R.drawable.pic_default, false);
            // The item is captured at each bind, so a recycled cell opens the service it currently
            // shows, and NoDoubleClickListener filters the tap before openService runs.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsOpenHelper.openService(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images != null ? images.size() : 0;
        }
    }

    /**
     * Draws one banner page per ServiceItem and makes that page open its item when tapped.
     */
    public class CarouselImageLoader implements ImageLoaderInterface<View> {


        @Override
        public void displayImage(final Context context, Object path, View contentView) {
            // A null path returns before the view is touched, leaving the page unfilled.
            if (path == null) return;
            final ImageView imageView = (ImageView) contentView;
            final ServiceItem item = (ServiceItem) path;
            CommonImageConfigImpl.Builder config = CommonImageConfigImpl.builder()
                    .imageView(imageView)
                    .isCrossFade(true)
                    .isOnlyWifi(false);
            // Recomputed from the screen width with the same SCALE as the banner, so the requested
            // and resized image matches the banner box, e.g. 1080 by 607.
            int width = (int) DeviceParameter.getScreenWidth(context);
            int height = (int) (width * SCALE);
            // The icon URL is passed through ImageParams with the target size before loading.
            String url = ImageParams.getImageUrl(item.getIconUrl(), width, height);
            config.resize(width, height);
            config.imageView(imageView);
            config.url(url);
            config.placeholder(R.drawable.pic_default);
            MLog.s("getAdapterItemView=url" + url);
            ImageUtils.loadImage(context, config.build());
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsOpenHelper.openService(context, item);
                }
            });
        }

        /**
         * Each page is a PImageView that fills the page and is center-cropped, so images of
         * another ratio are cut rather than stretched.
         */
        @Override
        public View createImageView(Context context) {
            ImageView imageView = new PImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        /**
         * Uses getImages for tailored items and getRealImages otherwise, returning the first
         * entry, or an empty string when that list is empty.
         */
        private String getImageUrl(NewsData item) {
            List<String> tmp;
            if (item.isTailor()) {
                tmp = item.getImages();
            } else {
                tmp = item.getRealImages();
            }
            if (!CheckUtils.isEmptyList(tmp)) {
                return tmp.get(0);
            }
            return "";
        }
    }

    /**
     * Gives each grid cell 18 dp above and below and none at the sides; offsets of neighbouring
     * rows add up, so rows sit 36 dp apart while the grid's top and bottom edges get 18 dp.
     */
    private class ServiceFocusDivider extends  RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            // Converted from 18 dp on every call, using the application context.
            outRect.top = (int) DeviceParameter.dip2px(BaseApplication.getContext(),18);
            outRect.right = outRect.left;
            outRect.bottom = outRect.top;
        }

    }
}
