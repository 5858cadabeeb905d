/*
 * Binds a subject-type NewsData to a card with a title, a tag and a horizontal strip of banner
 * images with captions. initView builds the strip's RecyclerView and ImageAdapter once. setView
 * gives the adapter the subject's banner list and forces the tag text. It also sets the card's top
 * padding by position and makes both the card and every banner open the same subject.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.BannerUrl;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypeSubjectViewHolder extends BaseViewHolder<NewsData> {
    public final static int LAYOUT_ID = R.layout.news_item_banner_subject;

    private TextView mTitle;
    private RecyclerView mPics;
    private TextView mTag;
    public final static float scale = 0.62666667f;

    /**
     * Sole factory, since the constructor is private; inflates LAYOUT_ID without a parent
     * ViewGroup.
     */
    public static BaseTypeSubjectViewHolder newInstance(Context context) {
        return new BaseTypeSubjectViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    private ImageAdapter adapter;

    private BaseTypeSubjectViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mTitle = findViewById(R.id.title);
        mPics = findViewById(R.id.pics);
        mTag = findViewById(R.id.tag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        // The banners scroll sideways. A horizontal DividerItemDecoration draws the
        // subjectt_divider drawable between neighbouring banners.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPics.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.HORIZONTAL);

        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.subjectt_divider));
        mPics.addItemDecoration(dividerItemDecoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        // Built once here; each later setView only replaces its data.
        adapter = new ImageAdapter(itemView.getContext());
        mPics.setAdapter(adapter);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // setData only stores references, so notifyDataSetChanged is needed for a recycled holder
        // to show the new banners.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
        // The subject's tags are overwritten with a fixed literal on the bean itself before
        // setTagAndTitle reads them. The tag view therefore always shows that label, whatever tag
        // the item carried.
        newsData.setTags("专题");
        AdapterUtils.setTagAndTitle(context, mTag, mTitle, newsData);
        // Both branches must set the top padding because holders are recycled. If only position 0
        // cleared it, a holder moved from position 0 to position 5 would keep zero top padding. A
        // holder with no adapter position takes the else branch.
        if (getAdapterPosition() == 0) {
            itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), itemView.getPaddingBottom());
        } else {
            float paddingTop = context.getResources().getDimension(R.dimen.news_list_news_padding_top);
            itemView.setPadding(itemView.getPaddingLeft(), (int) paddingTop, itemView.getPaddingRight(), itemView.getPaddingBottom());
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

    /**
     * Caches the banner's image, caption and container views, looked up once when the item view is
     * created.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private RelativeLayout rl_container;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            rl_container = itemView.findViewById(R.id.rl_subject_container);

        }
    }

    /**
     * Its rows are the subject's BannerUrl entries, while clicks use the parent NewsData.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        private List<BannerUrl> data;
        private Context context;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }


        /**
         * The argument must be non-null. A null banner list gives zero rows through getItemCount.
         */
        public void setData(NewsData data) {
            this.data = data.getBannerUrl();
            this.newsData = data;
        }

        @Override
        @NonNull
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder helper, int position) {
            ImageView imageView = helper.imageView;
            // Only in image mode is the banner's own URL passed. Otherwise an empty string goes in
            // its place, with the same pic_default placeholder and wifi-only flag.
            if (newsData.isImgMode()) {
                ImageUtils.loadImage(context, imageView, data.get(position).getUrl(), R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                ImageUtils.loadImage(context, imageView, "", R.drawable.pic_default, newsData.isOnlyWifi());
            }
            helper.title.setText(data.get(position).getDec());
            // Tapping any single banner opens the whole subject, not an item tied to that banner.
            helper.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            });
        }

        /**
         * One view type per position, so banner holders are never shared across positions.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return data != null ? data.size() : 0;
        }
    }

}
