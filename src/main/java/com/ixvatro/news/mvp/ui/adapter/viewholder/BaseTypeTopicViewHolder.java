/*
 * Binds a topic-type NewsData to a row with an optional thumbnail, title, date, tag and hit count.
 * setView first decides whether the thumbnail frame shows and sets the title's minimum lines to
 * match. It then sets the date, click, tag and title, and the hit count. The thumbnail shows only
 * when image mode is on, the wifi-only rule does not block it, and the image URL is non-empty and
 * starts with "http".
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeTopicViewHolder extends BaseViewHolder<NewsData> {
    public final static int LAYOUT_ID = R.layout.news_item_news_topic;
    FrameLayout pic;
    ImageView img;

    public TextView tvTitle;
    TextView tvDate;
    TextView tvTag;
    TextView tvnNum;

    /**
     * Inflates LAYOUT_ID against the given parent; the constructor is private.
     */
    public static BaseTypeTopicViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeTopicViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    private BaseTypeTopicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        pic = findViewById(R.id.fl_container);
        img = findViewById(R.id.img);
        tvTitle = findViewById(R.id.title);
        tvDate = findViewById(R.id.date);
        tvTag = findViewById(R.id.tag);
        tvnNum = findViewById(R.id.hits);

    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Every branch sets both the frame's visibility and the title's minimum lines, so a
        // recycled row never keeps the last item's layout. The title gets 2 lines beside a picture
        // and 1 line without one.
        if (newsData.isImgMode()) {
            // With wifi-only on and an active mobile network, the frame is hidden and no image
            // load is made at all.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            } else {
                String image = AdapterUtils.getImage(newsData);
                if (!TextUtils.isEmpty(image)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);
                    if (TextUtils.isEmpty(image) || !image.startsWith("http")) {
                        image = "";
                        pic.setVisibility(View.GONE);
                        tvTitle.setMinLines(1);
                    }
                } else {
                    pic.setVisibility(View.GONE);
                    tvTitle.setMinLines(1);
                    image = "";
                }

                // The load runs in both sub-branches. When the frame was hidden, the image has
                // been reset to an empty string first.
                ImageUtils.loadImage(context, img, image, R.drawable.pic_default, newsData.isOnlyWifi());
            }
        } else {
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        }
        // The raw date goes through TimeUtils.getNewsTime before display.
        String date = TimeUtils.getNewsTime(newsData.getDate());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
        tvDate.setText(date);
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        // The hit count is written by AdapterUtils.setJoinCount rather than set on the TextView
        // directly.
        AdapterUtils.setJoinCount(tvnNum, newsData.getHits());
    }
}
