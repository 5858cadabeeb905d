/*
 * Shows a titled grid of service entries taken from NewsData.getServiceData. initView builds one
 * three-column RecyclerView with a single nested ImageAdapter, and each setView refills that
 * adapter and refreshes it in full. Each cell shows a service icon and name, and opens that
 * service through NewsOpenHelper on click. ServiceDivider adds vertical spacing above every cell.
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
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.service.ServiceItem;
import com.ixvatro.news.common.NewsOpenHelper;

import java.util.List;

public class BaseTypeOtherServiceViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_other_servicel;

    private RecyclerView mPics;
    private ImageAdapter adapter;

    private BaseTypeOtherServiceViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeOtherServiceViewHolder newInstance(Context context) {
        return new BaseTypeOtherServiceViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mPics = (RecyclerView) findViewById(R.id.pics);
        // Three columns, so services wrap into rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        mPics.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(itemView.getContext());
        mPics.setAdapter(adapter);
        mPics.addItemDecoration(new ServiceDivider());
    }

    @Override
    public void setView(NewsData newsData, final int position, final Context context) {
        ((TextView) findViewById(R.id.title)).setText(newsData.getListTitle());
        // The same adapter is reused across binds. setNewsData swaps the list, and
        // notifyDataSetChanged redraws every cell.
        adapter.setNewsData(newsData);
        adapter.notifyDataSetChanged();
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        /**
         * May be null when the item has no service data; getItemCount then reports 0 cells.
         */
        private List<ServiceItem> images;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setNewsData(NewsData newsData) {
            this.newsData = newsData;
            this.images = newsData.getServiceData();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout root's XML layout params are not
            // applied.
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_other_service_item, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Positions come from getItemCount, so they always index within images.
            final ServiceItem item = images.get(position);
            final String image = item.getIconUrl();
            String title = item.getName();
            holder.title.setText(title);
            // The Wi-Fi-only flag is passed as false, so icons load on any connection.
            ImageUtils.loadImage(context, holder.imageView, image, R.drawable.pic_default, false);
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

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView title;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
        }
    }

    private class ServiceDivider extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            // 20dp is converted to pixels on each call and used as the spacing above each cell.
            outRect.top = DeviceParameter.dip2px(BaseApplication.getContext(), 20);
            outRect.bottom = outRect.top;
            outRect.right = outRect.left;
            outRect.bottom = 0;
        }
    }

}
