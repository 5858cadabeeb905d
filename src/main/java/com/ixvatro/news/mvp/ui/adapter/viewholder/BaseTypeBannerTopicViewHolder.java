/*
 * Binds a topic banner card. It shows an optional 16:9 image sized from the screen width, the
 * title with its tag, the date, and a participation count taken from the item's hits. Whether the
 * image shows follows the item's image mode, and a tap opens the article through
 * NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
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

/**
 * 普通专题
 */
public class BaseTypeBannerTopicViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_topic;
    /**
     * This is the same 9/16 height-to-width ratio the common banner card uses.
     */
    public static final float SCALE = 9f / 16;
    ImageView img;
    TextView tvTitle;
    TextView tvDate;
    TextView tvNum;
    TextView tvTag;

    public static BaseTypeBannerTopicViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeBannerTopicViewHolder(getLayoutView(context,viewGroup, LAYOUT_ID));
    }

    private BaseTypeBannerTopicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        img = (ImageView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.title);
        tvDate = (TextView) findViewById(R.id.date);
        tvTag = (TextView) findViewById(R.id.tag);
        tvNum = (TextView) findViewById(R.id.hits);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        if (newsData.isImgMode()) {
            String imgUrl = AdapterUtils.getImage(newsData);
            img.setVisibility(View.VISIBLE);
            // w is the screen width less twice the left padding dimension, and h = (int)(w ×
            // 0.5625). For example, w = 720 gives h = 405.
            int w = (int) (DeviceParameter.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.news_list_news_padding_left));
            int h = (int) (w * SCALE);
            // Only the height is fixed here, since -1 is passed for the width. The loader is then
            // asked for a w × h image, so the view and the request match.
            ViewUtil.setViewSize(img, -1, h);
            ImageUtils.loadImage(context, img, imgUrl, w, h, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            // Outside image mode the image is hidden. This branch matters when a holder that
            // showed an image is rebound to a text-only item.
            img.setVisibility(View.GONE);
        }

        String date = TimeUtils.getNewsTime(newsData.getDate());

        //绑定打开新闻的事件
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
        //绑定对应的数据
        tvDate.setText(date);
        //设置标签和标题
        AdapterUtils.setTagAndTitle(context,tvTag,tvTitle,newsData);
        //设置参与数
        AdapterUtils.setJoinCount(tvNum,newsData.getHits());

    }


}
