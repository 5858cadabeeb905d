/*
 * Binds a leader item: a profile header with image, name, title and category, then a vertical list
 * of that leader's articles and a two-column grid of related categories. Both nested lists and
 * their adapters are built once in the constructor, so setView only gives them new data and shows
 * or hides each section. ListAdapter reuses BaseTypeNewsViewHolder for every article and copies
 * display settings from the parent item onto each one. OtherAdapter binds FloatingData tiles with
 * an optional custom background color and passes taps to FloatingUtils. The header and "more" taps
 * open router paths with Bundle arguments.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.GridSpaceItemDecoration;
import com.ixvatro.commonview.widget.recycler.YourDivider;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.FloatingData;
import com.ixvatro.news.bean.LeaderData;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.manager.FloatingUtils;
import com.ixvatro.router.RouterHelper;

import java.util.List;

public class BaseTypeLeaderViewHolder extends BaseViewHolder<NewsData> {
    public static final int LAYOUT_ID = R.layout.news_item_news_leader;
    private RoundImageView mImg;
    private TextView mTitle;
    private TextView mDesc;
    private View mCheckLeader;
    private RelativeLayout mNewsLay;
    private TextView mMore;
    private RecyclerView mNewsList;
    private LinearLayout mOtherLay;
    private RecyclerView mOtherList;
    private TextView mCategoryName;
    private ListAdapter lisAdapter;
    private OtherAdapter otherAdapter;

    /**
     * Looks up every child view; the constructor calls it before configuring the lists, which is
     * why initView is empty.
     */
    private void bindViews() {
        mImg = (RoundImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title);
        mDesc = (TextView) findViewById(R.id.desc);
        mCheckLeader = findViewById(R.id.checkLeader);
        mNewsLay = (RelativeLayout) findViewById(R.id.newsLay);
        mMore = (TextView) findViewById(R.id.more);
        mNewsList = (RecyclerView) findViewById(R.id.newsList);
        mOtherLay = (LinearLayout) findViewById(R.id.otherLay);
        mOtherList = (RecyclerView) findViewById(R.id.otherList);
        mCategoryName = (TextView) findViewById(R.id.categoryName);
    }

    /**
     * Private, so holders come from newInstance, which inflates LAYOUT_ID into the given parent.
     */
    private BaseTypeLeaderViewHolder(View itemView) {
        super(itemView);
        bindViews();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewsList.setLayoutManager(linearLayoutManager);
        mNewsList.addItemDecoration(getDivider(itemView.getContext()));
        mNewsList.setFocusableInTouchMode(false);
        mNewsList.requestFocus();
        lisAdapter = new ListAdapter(itemView.getContext());
        mNewsList.setAdapter(lisAdapter);
        mOtherList.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
        // Two columns with a 10 dp gap converted to pixels.
        mOtherList.addItemDecoration(new GridSpaceItemDecoration(2, DeviceParameter.dip2px(itemView.getContext(), 10),false));
        mOtherList.setFocusableInTouchMode(false);
        mOtherList.requestFocus();
        otherAdapter = new OtherAdapter(itemView.getContext());
        mOtherList.setAdapter(otherAdapter);
    }

    public static BaseTypeLeaderViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeLeaderViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
    }

    @Override
    public void setView(NewsData newsData, int position, final Context context) {
        // Every header field and both lists are read from the leader data.
        final LeaderData leaderData = newsData.getLeaderData();
        mTitle.setText(leaderData.getOfficialName());
        mDesc.setText(leaderData.getOfficialTitle());
        mCategoryName.setText(leaderData.getCategoryName());

        // The list adapter gets the whole item, not just the article list, so it can copy the
        // parent's image mode, only-Wi-Fi flag and category onto each article.
        lisAdapter.setData(newsData);
        otherAdapter.setData(leaderData.getPolicyVoiceCategoryList());

        // The article header and list are hidden together when there are no articles.
        if(CheckUtils.isNoEmptyList(leaderData.getArticleList())){
            mNewsLay.setVisibility(View.VISIBLE);
            mNewsList.setVisibility(View.VISIBLE);
        } else{
            mNewsLay.setVisibility(View.GONE);
            mNewsList.setVisibility(View.GONE);
        }
        if(CheckUtils.isNoEmptyList(leaderData.getPolicyVoiceCategoryList())){
            mOtherLay.setVisibility(View.VISIBLE);
        } else{
            mOtherLay.setVisibility(View.GONE);
        }

        String url = leaderData.getOfficialImg();
        // A null or empty image URL is replaced with "", so loadImage never gets null.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        ImageUtils.loadImage(context, mImg, url, R.drawable.pic_default, false);

        mCheckLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the leader's official page in the link detail screen with showMore set to
                // false.
                bundle.putString("url", leaderData.getOfficialUrl());
                bundle.putBoolean("showMore", false);
                RouterHelper.open(context, "/detail/link", bundle);
            }
        });
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", leaderData.getCategoryId());
                // The channel title is the official's name followed by a fixed suffix.
                bundle.putString("categoryName", leaderData.getOfficialName() + "同志报道集");
                RouterHelper.open(context, "/news/channle/news", bundle);
            }
        });
    }
    /**
     * 分割线
     */
    public RecyclerView.ItemDecoration getDivider(Context mContext) {
        // One-unit-high dividers with 15 left and right margins, and none after the last row: with
        // 4 articles, positions 0 to 2 get a divider and position 3 does not.
        YourDivider yourDivider = new YourDivider.Builder(mContext, LinearLayout.VERTICAL)
                .setHeight(1)
                .setMarginLeftRight(15)
                .setNoDividerConfig(new YourDivider.OnNoDividerConfig() {
                    @Override
                    public boolean OnNoDivider(RecyclerView parent, RecyclerView.Adapter adapter, int position, int childCount, int direction) {
                        return position == adapter.getItemCount() - 1;
                    }
                }).build();
        return yourDivider;
    }

    public static class ListAdapter extends RecyclerView.Adapter<BaseViewHolder<NewsData>>{
        private List<NewsData> data;
        private NewsData newsData;
        private Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Assumes the item has leader data. The full refresh rebinds every row.
         */
        public void setData(NewsData newsData){
            this.data = newsData.getLeaderData().getArticleList();
            this.newsData = newsData;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return BaseTypeNewsViewHolder.newInstance(context, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
            // Each bind writes the parent's display settings onto the article object itself before
            // handing it to the shared news holder.
            final NewsData item = data.get(position);
            item.setImgMode(newsData.isImgMode());
            item.setOnlyWifi(newsData.isOnlyWifi());
            item.setBelongCategoryId(newsData.getBelongCategoryId());
            holder.setView(item, position, context);
        }

        /**
         * Every position counts as its own view type, so holders are not reused between positions;
         * onCreateViewHolder ignores the type and always builds a news holder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // An item that has no article list yet shows no rows.
            return data != null?data.size():0;
        }
    }

    public static class OtherAdapter extends RecyclerView.Adapter<OtherViewHolder> {
        private List<FloatingData> mData;
        private Context context;

        public OtherAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<FloatingData> data){
            this.mData = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OtherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new OtherViewHolder(LayoutInflater.from(context).inflate(R.layout.news_item_leader_other, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OtherViewHolder otherViewHolder, int i) {
            final FloatingData item = mData.get(i);
            otherViewHolder.mTitle.setText(item.getName());
            ImageUtils.loadImage(context, otherViewHolder.mImg, item.getImgUrl(), R.drawable.pic_default, false);

            // With no color, the default background is used. Otherwise a 4 dp rounded shape is
            // filled with the parsed color, and if the string cannot be parsed the exception is
            // caught and the default background is used.
            if(TextUtils.isEmpty(item.getBackColor())){
                otherViewHolder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_leader_other));
            } else{
                try{
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(DeviceParameter.dip2px(context, 4));
                    gradientDrawable.setColor(Color.parseColor(item.getBackColor()));
                    otherViewHolder.itemView.setBackgroundDrawable(gradientDrawable);
                } catch(Exception e){
                    e.printStackTrace();
                    otherViewHolder.itemView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_leader_other));
                }
            }

            otherViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatingUtils.dealJumpLogic(context, item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData != null?mData.size():0;
        }
    }

    /**
     * The fields are private but read directly by OtherAdapter, which is allowed because both
     * classes are nested in the same outer class.
     */
    public static class OtherViewHolder extends RecyclerView.ViewHolder{
        private TextView mTitle;
        private ImageView mImg;

        public OtherViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mImg = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
