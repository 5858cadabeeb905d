/*
 * Binds one live-replay list item: a cover image sized from the screen width, the title, a hit
 * count, and a click that opens the item. newInstance inflates the layout, initView looks up the
 * views, and setView fills them for each bound NewsData.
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
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeLiveBackViewHolder extends BaseViewHolder<NewsData>{
    /**
     * Height-to-width ratio applied to half of the usable width when sizing the cover.
     */
    public static final float SCALE = 36.0f / 63.75f;
    public static final int LAYOUT_ID = R.layout.news_item_live_back;
    public static final String VIEW_TYPE = "BaseTypeLiveBackViewHolder";
    private ImageView mLive_cover_img;
    private TextView mNum;
    private TextView mTitle;

    private BaseTypeLiveBackViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeLiveBackViewHolder newInstance(Context context, ViewGroup vp) {
        return new BaseTypeLiveBackViewHolder(getLayoutView(context, vp, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        mLive_cover_img = findViewById(R.id.live_cover_img);
        mNum = findViewById(R.id.num);
        mTitle = findViewById(R.id.title);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Usable width is the screen width minus twice the left padding dimension and 5dp more;
        // e.g. a 1080px screen, 30px padding and 15px for 5dp give 1080 - 60 - 15 = 1005.
        int screenWidth = (int) (DeviceParameter.getIntScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left)
                * 2) - DeviceParameter.dip2px(context, 5);
        // Integer division halves the width before scaling: 1005 / 2 = 502, and 502 * 36/63.75 is
        // about 283.5, truncated to 283.
        int finalHeight = (int) ((screenWidth / 2) * SCALE);
        ViewUtil.setViewSize(mLive_cover_img, -1, finalHeight);
        // Live type "1" takes the image from AdapterUtils.getImage; type "2" uses the live image
        // only when it is non-empty and image mode is on; any other type leaves the string empty,
        // and the load below still runs with pic_default passed.
        String image = "";
        if ("1".equals(newsData.getLiveType())) {
            image = AdapterUtils.getImage(newsData);
        } else if ("2".equals(newsData.getLiveType())) {
            if (!TextUtils.isEmpty(newsData.getLiveImage()) && newsData.isImgMode()) {
                image = newsData.getLiveImage();
            }
        }
        ImageUtils.loadImage(context, mLive_cover_img, image, screenWidth, finalHeight, R.drawable.pic_default, newsData.isOnlyWifi());

        AdapterUtils.setTagAndTitle(context, null, mTitle, newsData);
        AdapterUtils.setLiveCount(mNum, newsData.getHits());
        // The listener captures this bind's newsData and context, so a tap opens the item shown.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
    }
}
