/*
 * Binds a picture-set news row with title, image-count badge, date, tag, source, and a horizontal
 * strip of the item's media images. initView creates one nested ImageAdapter on a horizontal
 * LinearLayoutManager, and setView swaps in the new item and refreshes it. A tap on the row or on
 * any image opens the article through NewsOpenHelper.openAndReadStatus. The static IS_REFRESH
 * flag, shared by every instance, makes setView scroll the strip back to its first image.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypePicsViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_pics;
    /**
     * Static, so one value applies to every holder of this type; setView reads it but never resets
     * it.
     */
    public static boolean IS_REFRESH =false;
    private TextView mSource;
    private TextView mImageCount;
    private TextView mTitle;
    private TextView mDate;
    private RecyclerView mPics;
    private TextView mTag;
    private ImageAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    public static final float scale = 0.4318182F;

    private BaseTypePicsViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypePicsViewHolder newInstance(Context context) {
        return new BaseTypePicsViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mSource = (TextView) findViewById(R.id.source);
        mImageCount = (TextView) findViewById(R.id.img_count);
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mTag = (TextView) findViewById(R.id.tag);

        mPics = (RecyclerView) findViewById(R.id.pics);
        // A transparent divider drawable spaces the images horizontally without drawing a visible
        // line.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.transparent_divider));
        mPics.addItemDecoration(itemDecoration);
        linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPics.setLayoutManager(linearLayoutManager);
        adapter = new ImageAdapter(itemView.getContext());
        mPics.setAdapter(adapter);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
    }


    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        AdapterUtils.setTitle(context, mTitle, newsData);
        if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
            // The count is followed by "图", for example 6 medias gives "6图", and the badge shows
            // only in image mode.
            mImageCount.setText(newsData.getMedias().size() + "图");
            mImageCount.setVisibility(View.VISIBLE);
        } else {
            mImageCount.setVisibility(View.GONE);
        }
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        AdapterUtils.addTagView(mTag, newsData.getTags());
        AdapterUtils.addSourceView(mSource, newsData);
        // The adapter is reused across binds. The new item's media list replaces the old one, and
        // every cell is redrawn.
        adapter.setNewsData(newsData);
        adapter.notifyDataSetChanged();
        // Without this, a recycled row can keep the previous item's horizontal scroll offset.
        if (IS_REFRESH) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }


    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        private Context context;
        private List<Media> images;
        /**
         * Chooses the URL source per image: getImage when true, getRealImage when false.
         */
        private boolean isTailor;
        private NewsData newsData;

        public ImageAdapter(Context context, NewsData newsData) {
            this.images = newsData.getMedias();
            this.context = context;
            this.isTailor = newsData.isTailor();
            this.newsData = newsData;
        }

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setNewsData(NewsData newsData) {
            this.newsData = newsData;
            this.images = newsData.getMedias();
            this.isTailor = newsData.isTailor();
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout root's XML layout params are not
            // applied.
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, null, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // For example, a tailored item keeps getImage, while an untailored one replaces it
            // with getRealImage.
            String image = images.get(position).getImage();
            if (!isTailor) {
                image = images.get(position).getRealImage();
            }
            // With image mode off the cells stay in the list, since getItemCount still counts
            // them, but each image view is hidden.
            if (newsData.isImgMode()) {
                holder.imageView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, holder.imageView, image, R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            // The image view takes its own clicks, so it repeats the row's action and a tap on a
            // picture still opens the article.
            holder.imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null media list yields an empty strip, not an exception.
            return images != null ? images.size() : 0;
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
