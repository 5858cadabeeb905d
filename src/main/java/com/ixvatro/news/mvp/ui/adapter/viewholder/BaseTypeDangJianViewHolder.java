/*
 * Shows a horizontal strip of entry tiles, each with an image and a name, built from the
 * FloatingData list that the bound NewsData returns from getDangJian. setView passes the NewsData
 * to the inner ImageAdapter and refreshes it. The adapter keeps both the list and the NewsData,
 * because image mode and the Wi‑Fi flag come from the NewsData rather than from each entry. Each
 * tile is sized to a quarter of the screen width, and a tap hands its FloatingData to
 * FloatingUtils.dealJumpLogic.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.FloatingUtils;

import java.util.List;

public class BaseTypeDangJianViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_dangjian;
    private RecyclerView mPics;
    private ImageAdapter adapter;

    private BaseTypeDangJianViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeDangJianViewHolder newInstance(Context context, ViewGroup view) {
        return new BaseTypeDangJianViewHolder(getLayoutView(context, view, LAYOUT_ID));

    }

    @Override
    public void initView(View itemView) {

        mPics = (RecyclerView) findViewById(R.id.pics);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPics.setLayoutManager(linearLayoutManager);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        // The adapter is built once per holder; setView only swaps its data.
        adapter = new ImageAdapter(itemView.getContext());
        mPics.setAdapter(adapter);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        /**
         * Null until setData runs; getItemCount then reports zero tiles.
         */
        private List<FloatingData> data;
        private NewsData newsData;
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setData(NewsData newsData) {
            this.data = newsData.getDangJian();
            this.newsData = newsData;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every view type gets the same item_dangjian layout, since viewType is not consulted.
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dangjian, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            FloatingData floatingData = data.get(position);
            // The width is set on every bind. For example, a 1080-pixel-wide screen gives
            // 270-pixel tiles, so four fit across and any further tiles scroll into view.
            int screenWidth = DeviceParameter.getIntScreenWidth(context);
            holder.itemView.getLayoutParams().width = screenWidth / 4;


            // The entry's image url is used only when image mode is on and the url is non-empty.
            // Every other case calls loadImage with an empty url, all with pic_default as the
            // placeholder.
            if(newsData.isImgMode()) {
                if (!TextUtils.isEmpty(floatingData.getImgUrl())) {
                    ImageUtils.loadImage(context, holder.imageView, floatingData.getImgUrl(),
                            R.drawable.pic_default, newsData.isOnlyWifi());
                } else {
                    ImageUtils.loadImage(context, holder.imageView, "",
                            R.drawable.pic_default, newsData.isOnlyWifi());
                }
            } else {
                ImageUtils.loadImage(context, holder.imageView, "",
                        R.drawable.pic_default, newsData.isOnlyWifi());
            }

            holder.title.setText(floatingData.getName());
            // The listener is replaced on each bind, so a recycled tile jumps for the entry bound
            // now.
            holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    FloatingUtils.dealJumpLogic(context,floatingData);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every position its own view type. The RecyclerView
            // therefore never reuses one position's holder for another, and onCreateViewHolder
            // runs for each new position.
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // notifyDataSetChanged rebinds every tile, since no per-item changes are reported.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
    }
}
