/*
 * Shows a card with a nested vertical RecyclerView that lists the NewsData's getNewsList items
 * through the inner ImageAdapter. Tapping the card opens the "/news/NEWS_24_PAGE" route with the
 * item's category id. initView builds the nested list and its adapter once per holder, and setView
 * only swaps the data and refreshes it. Before each child row is bound, the inner adapter copies
 * the parent's image mode, Wi-Fi-only flag and belong category id onto that child. Each child row
 * is a BaseType24NewsItemViewHolder.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ixvatro.router.RouterHelper;

import java.util.List;

public class BaseType24NewsViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_24_news;

    private TextView mTitle;
    private TextView mAll;
    private RecyclerView mMList;
    private BaseType24NewsViewHolder.ImageAdapter adapter;

    private BaseType24NewsViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseType24NewsViewHolder newInstance(Context context) {
        BaseType24NewsViewHolder baseTypeAdvertViewHolder = new BaseType24NewsViewHolder(getLayoutView(context, LAYOUT_ID));
        return baseTypeAdvertViewHolder;

    }



    @Override
    public void initView(View itemView) {
        mTitle = (TextView) findViewById(R.id.title);
        mAll = (TextView) findViewById(R.id.all);
        mMList = (RecyclerView) findViewById(R.id.mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());

        // The nested list scrolls vertically, with transparent spacing between rows from
        // getDivider.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMList.setLayoutManager(linearLayoutManager);
        mMList.addItemDecoration(getDivider(itemView.getContext()));
        mMList.setFocusableInTouchMode(false);
        mMList.requestFocus();
        adapter = new ImageAdapter(itemView.getContext());

        mMList.setAdapter(adapter);

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // The same inner adapter is reused as this holder is recycled, so new data requires a full
        // refresh.
        adapter.setData(newsData);
        adapter.notifyDataSetChanged();
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // getCategoryInfo must be non-null when the card is tapped.
                bundle.putString("categoryId",newsData.getCategoryInfo().getId());
                RouterHelper.open(context, "/news/NEWS_24_PAGE",bundle);
            }
        });
    }

    /**
     * Adapter for the nested list. It keeps the parent NewsData so that parent-level flags can be
     * pushed onto each child.
     */
    public class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder<NewsData>> {
        private Context context;
        private List<NewsData> data;
        private NewsData newsData;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public void setData(NewsData newsData) {
            this.data = newsData.getNewsList();
            this.newsData = newsData;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BaseType24NewsItemViewHolder.newInstance(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Child items are changed in place, so they keep the parent's flags after this bind.
            NewsData item = data.get(position);
            item.setImgMode(newsData.isImgMode());
            item.setOnlyWifi(newsData.isOnlyWifi());
            item.setBelongCategoryId(newsData.getBelongCategoryId());
            holder.setView(item, position, context);
        }


        /**
         * Each position is its own view type, so the nested list never reuses a holder across
         * positions; onCreateViewHolder ignores the type and always builds the same holder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // A null news list shows no rows.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Builds a transparent 10-unit gap with 15-unit side margins between nested rows.
     */
    public RecyclerView.ItemDecoration getDivider(Context mContext) {
        YourDivider itemDecoration = new YourDivider.Builder(mContext, 1)
                .setHeight(10)
                .setColor(Color.parseColor("#00000000"))
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {

                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int itemPosition, int itemViewType, int childCount) {

                        // The last item gets no divider. Example: with 3 items, positions 0 and 1
                        // get a gap and position 2 does not.
                        return itemPosition == adapter.getItemCount() - 1;
                    }
                }).build();
        return itemDecoration;
    }
}
