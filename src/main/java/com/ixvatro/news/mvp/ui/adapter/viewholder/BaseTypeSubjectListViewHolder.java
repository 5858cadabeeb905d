/*
 * Binds a subject-type NewsData to a card whose title and tag sit above a vertical nested list of
 * the subject's articles. initView builds the nested RecyclerView and its ImageAdapter once for
 * the holder. setView hands the whole subject to that adapter and refreshes it, then sets the
 * header and the card's click. The adapter renders each article with BaseTypeNewsViewHolder after
 * copying the subject's display flags onto it.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

public class BaseTypeSubjectListViewHolder extends BaseViewHolder<NewsData> {
    public final static int LAYOUT_ID = R.layout.news_item_subject_list;

    private TextView mTitle;
    private RecyclerView mPics;
    private TextView mTag;
    private View mMore;
    public final static float scale = 0.62666667f;

    /**
     * The only way to build this holder, since the constructor is private; it inflates LAYOUT_ID
     * through the getLayoutView overload that takes no parent ViewGroup.
     */
    public static BaseTypeSubjectListViewHolder newInstance(Context context) {
        return new BaseTypeSubjectListViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    /**
     * Created in initView and kept for the holder's life; each setView swaps its data instead of
     * building a new adapter.
     */
    private ImageAdapter adapter;

    private BaseTypeSubjectListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        mTitle = findViewById(R.id.title);
        mPics = findViewById(R.id.pics);
        mTag = findViewById(R.id.tag);
        mMore = findViewById(R.id.news_item_banner_subject_more);
        // A vertical LinearLayoutManager stacks the articles one under another inside the card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPics.setLayoutManager(linearLayoutManager);
        mPics.addItemDecoration(getDivider(itemView.getContext()));
        mPics.setFocusableInTouchMode(false);
        mPics.requestFocus();
        adapter = new ImageAdapter(itemView.getContext());

        mPics.setAdapter(adapter);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // setData only stores references, so the explicit notifyDataSetChanged is what makes a
        // recycled holder redraw with the new subject's articles.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
        AdapterUtils.setTagAndTitle(context, mTag, mTitle, newsData);
        // A fresh listener on every bind replaces the old one, so the click always opens the
        // subject currently bound rather than one from an earlier bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }

    /**
     * Builds the divider drawn between the subject's articles.
     *
     * @param mContext context
     * @return RecyclerView.ItemDecoration
     */
    public RecyclerView.ItemDecoration getDivider(Context mContext) {
        // Only the OnNoDivider callback decides which rows skip the line: with 3 articles,
        // positions 0 and 1 get a divider and position 2, the last, gets none.
        YourDivider divider = new YourDivider.Builder(mContext, 1)
                .setHeight(1)
                .setMarginLeftRight(15)
                //设置某一项不绘制divider
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView recyclerView, RecyclerView.Adapter adapter, int itemPosition, int viewType, int parentAdapterPosition) {
                        if (itemPosition == adapter.getItemCount() - 1) {   //最后一位不绘制
                            return true;
                        }
                        return false;
                    }
                })
                .build();
        return divider;
    }

    /**
     * Holds the parent subject as well as its article list, because the parent's flags are copied
     * onto each article at bind time.
     */
    public class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder<NewsData>> {
        private List<NewsData> data;
        private Context context;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        /**
         * The NewsData argument must not be null because it is dereferenced here. A null article
         * list is allowed and yields zero rows.
         */
        public void setData(NewsData data) {
            this.data = data.getSubjectArticleList();
            this.newsData = data;
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BaseTypeNewsViewHolder.newInstance(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Each article inherits image mode, wifi-only and category id from the subject before
            // binding, so its row follows the subject's settings. This changes the article objects
            // in the list itself.
            NewsData newsData1 = data.get(position);
            newsData1.setImgMode(newsData.isImgMode());
            newsData1.setOnlyWifi(newsData.isOnlyWifi());
            newsData1.setBelongCategoryId(newsData.getBelongCategoryId());
            holder.setView(newsData1, position, context);
        }

        /**
         * Returning the position makes every row its own view type, so holders are not reused
         * across positions. A subject with 5 articles uses types 0 to 4. onCreateViewHolder
         * ignores the type and always builds a BaseTypeNewsViewHolder.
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
