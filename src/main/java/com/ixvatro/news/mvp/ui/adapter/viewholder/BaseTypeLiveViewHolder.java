/*
 * Binds a live broadcast list item: a full-width cover with a status overlay, the title, a status
 * badge, either a start time or a hit count, and a click that opens the item. newInstance inflates
 * the layout, initView looks up the views, and setView runs on each bind. The cover branches and
 * the badge branches each set visibility or text on every path, so a recycled row keeps no cover,
 * badge or count from its previous item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeLiveViewHolder extends BaseViewHolder<NewsData>{
    /**
     * The cover height is the usable width times 9/16.
     */
    public static final float SCALE = 9.0f / 16.0f;
    public static final int LAYOUT_ID = R.layout.news_item_live;
    private ImageView mLive_cover_img;
    private TextView mNum;
    private TextView mTitle;
    private TextView mTag;
    private TextView mLive_status;
    private View mStatusLay;

    private BaseTypeLiveViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeLiveViewHolder newInstance(Context context, ViewGroup vp) {
        return new BaseTypeLiveViewHolder(getLayoutView(context, vp, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mLive_cover_img = findViewById(R.id.live_cover_img);
        mNum = findViewById(R.id.num);
        mTitle = findViewById(R.id.title);
        mLive_status = findViewById(R.id.live_flag);
        mTag = findViewById(R.id.tag);
        mStatusLay = findViewById(R.id.statusLay);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Usable width is the screen width minus twice the left padding dimension; e.g. 1080px
        // with 30px padding gives 1020, and 1020 * 9/16 = 573.75, truncated to 573.
        int screenWidth = (int) (DeviceParameter.getIntScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left)
                * 2);
        int finalHeight = (int) (screenWidth * SCALE);
        ViewUtil.setViewSize(mLive_cover_img, -1, finalHeight);
        // The cover and overlay are shown only for live type "1" with a non-empty
        // AdapterUtils.getImage result, or type "2" with a non-empty live image, with image mode
        // on in both cases; any other type or a missing image hides both.
        if ("1".equals(newsData.getLiveType())) {
            String imageUrl = AdapterUtils.getImage(newsData);
            if (!TextUtils.isEmpty(imageUrl) && newsData.isImgMode()) {
                mLive_cover_img.setVisibility(View.VISIBLE);
                mStatusLay.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mLive_cover_img, imageUrl, screenWidth, finalHeight, R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                mLive_cover_img.setVisibility(View.GONE);
                mStatusLay.setVisibility(View.GONE);
            }
        } else if ("2".equals(newsData.getLiveType())) {
            if (!TextUtils.isEmpty(newsData.getLiveImage()) && newsData.isImgMode()) {
                mLive_cover_img.setVisibility(View.VISIBLE);
                mStatusLay.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mLive_cover_img, newsData.getLiveImage(), screenWidth, finalHeight, R.drawable.pic_default, newsData.isOnlyWifi());
            } else {
                mLive_cover_img.setVisibility(View.GONE);
                mStatusLay.setVisibility(View.GONE);
            }
        } else {
            mLive_cover_img.setVisibility(View.GONE);
            mStatusLay.setVisibility(View.GONE);
        }

        AdapterUtils.setTagAndTitle(context, null, mTitle, newsData);
        // Status "1" shows the notice badge with the formatted start time in mNum; "2" shows the
        // live badge with the hit count; any other value, null included, falls through to the
        // playback badge with the hit count.
        String status = newsData.getLiveStatus();
        if ("1".equals(status)) {
            mLive_status.setText(R.string.live_notice);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag_pre);
            // Only the left compound drawable is set; the zeros clear the other three sides.
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live_notice, 0, 0, 0);
            mNum.setText(TimeUtils.getLiveTime(newsData.getLiveTime()));
        } else if ("2".equals(status)){
            //热度
            mLive_status.setText(R.string.live_broadcast_live);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag);
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live, 0, 0, 0);
            AdapterUtils.setLiveCount(mNum, newsData.getHits());
        }else {
            mLive_status.setText(R.string.live_playback);
            mLive_status.setBackgroundResource(R.drawable.bg_live_flag_back);
            mLive_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lab_live_playback, 0, 0, 0);
            AdapterUtils.setLiveCount(mNum, newsData.getHits());
        }

        // The listener captures this bind's newsData and context; NoDoubleClickListener handles
        // repeated taps.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }
}
