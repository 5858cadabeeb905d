/*
 * Renders a card row: a title bar above a horizontal strip of article tiles taken from the card's
 * article list, with an optional footer tile after the last one. setView passes the card's
 * NewsData to the inner CardItemAdapter. The adapter keeps both the article list and the card,
 * because tile binding reads the image-mode and Wi‑Fi flags from the card rather than from each
 * article. Item count and view type together decide whether the footer exists: positions inside
 * the list are tiles, and the one just past the end is the footer. Tapping a tile opens that
 * article; tapping the title bar or the footer routes to a channel page or a second-level list,
 * depending on the card's view type.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.ixvatro.router.RouterHelper;

import java.util.List;

//卡片类型列表
public class BaseTypeCardViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout that newInstance inflates for every card holder.
     */
    public static final int LAYOUT_ID = R.layout.news_item_card;
    private RelativeLayout mTitleLayout;
    private TextView mTitle;
    private TextView mMore;
    private RecyclerView mPics;
    /**
     * Created once in initView and reused for every card this holder binds; setView replaces its
     * data on each bind.
     */
    private CardItemAdapter adapter;

    /**
     * Private, so holders are built through newInstance, which supplies the inflated LAYOUT_ID
     * view.
     */
    private BaseTypeCardViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeCardViewHolder newInstance(Context context) {
        return new BaseTypeCardViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mTitleLayout = (RelativeLayout) findViewById(R.id.news_item_card_title_layout);
        mTitle = (TextView) findViewById(R.id.news_item_card_title);
        mMore = (TextView) findViewById(R.id.news_item_card_more);

        // The strip lays tiles out horizontally, with the subjectt_divider drawable drawn between
        // neighbouring tiles.
        mPics = (RecyclerView) findViewById(R.id.news_item_card_title_pics);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPics.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(),
                DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.subjectt_divider));
        mPics.addItemDecoration(itemDecoration);
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        // The footer starts off here; setView sets it for each card it binds.
        adapter = new CardItemAdapter(itemView.getContext(), false);
        mPics.setAdapter(adapter);
    }

    /**
     * Holds one article tile's views; created only for view type 1.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_container;
        private ImageView imageView;
        private TextView title;
        private TextView date;
        private TextView tvNum;
        private TextView videoDuration;
        private ImageView flag;
        private TextView source;
        private TextView tagView;
        private View flagLay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            rl_container = itemView.findViewById(R.id.rl_card_container);
            imageView = itemView.findViewById(R.id.item_card_image);
            flag = itemView.findViewById(R.id.item_card_flag);
            videoDuration = itemView.findViewById(R.id.item_card_video_duration);
            title = itemView.findViewById(R.id.item_card_title);
            date = itemView.findViewById(R.id.date);
            source = itemView.findViewById(R.id.source);
            tagView = itemView.findViewById(R.id.special_tag);
            tvNum = itemView.findViewById(R.id.commentnum);
            flagLay = itemView.findViewById(R.id.flagLay);
        }
    }

    /**
     * The footer has no views of its own to fill; onBindViewHolder only sets its click handling.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class CardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Articles of the current card; null until setData runs, and getItemCount and
         * getItemViewType treat null as an empty list.
         */
        private List<NewsData> datas;
        private Context context;
        /**
         * The card itself, kept for the image-mode, Wi‑Fi, view-type, category and id values read
         * while binding tiles and the footer.
         */
        private NewsData newsData;
        private boolean showFooter;

        public CardItemAdapter(Context context, boolean showFooter) {
            this.context = context;
            this.showFooter = showFooter;
        }

        /**
         * Does not notify the RecyclerView; the caller must refresh afterwards, as setView does
         * with notifyDataSetChanged.
         */
        public void setData(NewsData data) {
            datas = data.getCardArticleList();
            newsData = data;
        }

        public void setShowFooter(boolean show) {
            this.showFooter = show;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (1 == viewType) {
                //如果当前返回的项的类型为1，那么我们加载另外一个布局
                return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
            }
            //否则加载底部布局
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_footer, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder viewHolder = (ImageViewHolder) holder;
                NewsData data = datas.get(position);
                // Image mode comes from the card, not the tile, so every tile in one card follows
                // the same setting.
                if (newsData.isImgMode()) {
                    viewHolder.rl_container.setVisibility(View.VISIBLE);
                    // The big image is preferred, and the first entry of images is the fallback.
                    // For example, an empty big image with images [a, b] loads a.
                    String imgUrl = data.getBigImageUrl();
                    if (TextUtils.isEmpty(imgUrl) && CheckUtils.isNoEmptyList(data.getImages())) {
                        imgUrl = data.getImages().get(0);
                    }
                    ImageUtils.loadImage(context, viewHolder.imageView, imgUrl,
                            R.drawable.pic_default, newsData.isOnlyWifi());
                } else {
                    // With image mode off, the whole image container is hidden, while loadImage is
                    // still called with pic_default as the placeholder.
                    viewHolder.rl_container.setVisibility(View.GONE);
                    ImageUtils.loadImage(context, viewHolder.imageView, "",
                            R.drawable.pic_default, newsData.isOnlyWifi());
                }

                AdapterUtils.setTagAndTitle(context, viewHolder.tagView, viewHolder.title, data);
                AdapterUtils.addSourceView(viewHolder.source, data);
                AdapterUtils.setCommentNum(data.getComments(), viewHolder.tvNum);
                viewHolder.date.setText(TimeUtils.getNewsTime(data.getDate()));

                //处理时长
                String type = data.getType();
                List<Media> mediaList = data.getMedias();
                // The badge depends on the type. Video and audio show the first media's length as
                // mm:ss, each through its own formatter. Image shows the media count, so three
                // media give "3". Any other type hides the whole badge. The text is only written
                // when the media list is non-empty.
                if ("video".equals(type)) {
                    if (CheckUtils.isNoEmptyList(mediaList)) {
                        viewHolder.videoDuration.setText(TimeUtils.formatMediaTime("mm:ss",
                                mediaList.get(0).getTimes()
                        ));
                    }
                    viewHolder.flag.setImageResource(R.drawable.news_ic_video_big);
                    viewHolder.flagLay.setVisibility(View.VISIBLE);
                } else if ("audio".equals(type)) {
                    if (CheckUtils.isNoEmptyList(mediaList)) {
                        viewHolder.videoDuration.setText(TimeUtils.formatAudioTime("mm:ss",
                                mediaList.get(0).getTimes()));
                    }
                    viewHolder.flag.setImageResource(R.drawable.news_ic_audio_big);
                    viewHolder.flagLay.setVisibility(View.VISIBLE);
                } else if ("image".equals(type)) {
                    if (CheckUtils.isNoEmptyList(mediaList)) {
                        viewHolder.videoDuration.setText(mediaList.size() + "");
                    }
                    viewHolder.flag.setImageResource(R.drawable.news_ic_img_big);
                    viewHolder.flagLay.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.flagLay.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind, so a recycled tile opens the article
                // bound now, not one from an earlier use.
                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        NewsOpenHelper.openAndReadStatus(context,data);
                    }
                });
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Ask cards open the channel page with the card's category id and name. Other
                // cards record read status first, then open the second-level list keyed by the
                // card's article id, passing the title currently shown as its name.
                footerHolder.itemView.setOnClickListener(view -> {
                    if ("ASK_TYPE_CARD".equals(newsData.getViewType())) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("categoryId", newsData.getCategoryId());
                        bundle1.putString("categoryName", newsData.getCategoryName());
                        RouterHelper.open(context, "/news/channle/news", bundle1);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("cardId", newsData.getArticleId());
                        bundle1.putString("cardName", mTitle.getText().toString());
                        NewsOpenHelper.addReadStatus(context,newsData, belongCategoryId);
                        RouterHelper.open(context, "/news/second_list", bundle1);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, 3 articles with the footer on give a count of 4: positions 0 to 2 are
            // type 1, and position 3 is type 2, the footer.
            if (datas != null && position < datas.size()) {
                //如果当前position小于datas的数量那么返回类型1的item
                return 1;
            } else {
                //否则返回类型2的item（footer）
                return 2;
            }
        }

        @Override
        public int getItemCount() {
            // The footer adds one item past the list, and with no list it is the only item;
            // without the footer, a missing list means zero items.
            if (showFooter) {
                return datas != null ? datas.size() + 1 : 1;
            } else {
                return datas != null ? datas.size() : 0;
            }
        }
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // The data is set and the adapter refreshed before scrolling back to 0, so a recycled
        // holder does not keep the previous card's scroll offset.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
        mPics.scrollToPosition(0);
        AdapterUtils.setTitle(context, mTitle, newsData);


        // Ask cards hide the "more" label with INVISIBLE, which keeps its space in the title bar.
        if ("ASK_TYPE_CARD".equals(newsData.getViewType())) {
            mMore.setVisibility(View.INVISIBLE);
            // The footer is switched on here and off for other cards, so a reused holder only
            // shows it for ask cards.
            adapter.setShowFooter(true);
        } else {
            mMore.setVisibility(View.VISIBLE);
            adapter.setShowFooter(false);
        }

        // A new listener is set on each bind, so it captures this call's newsData and context.
        mTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar only navigates while the "more" label is visible, which setView
                // makes true only for cards that are not ask cards.
                final int goodsDetailSpec1 = mMore.getVisibility();
                if (goodsDetailSpec1 != View.VISIBLE) {
                    return;
                }
                // The routing here matches the footer click in onBindViewHolder.
                if ("ASK_TYPE_CARD".equals(newsData.getViewType())) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("categoryId", newsData.getCategoryId());
                    bundle1.putString("categoryName", newsData.getCategoryName());
                    RouterHelper.open(context, "/news/channle/news", bundle1);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("cardId", newsData.getArticleId());
                    bundle1.putString("cardName", mTitle.getText().toString());
                    NewsOpenHelper.addReadStatus(context,newsData, belongCategoryId);
                    RouterHelper.open(context, "/news/second_list", bundle1);
                }
            }
        });
    }
}
