/*
 * Shows an advert or news row with a title, tags and an optional banner image. The banner's height
 * is fixed at bind to one third of the screen width minus twice the left list padding. For advert
 * items, the banner is the ad image whose declared width is closest to the screen width. A tap
 * sends adverts to AdvertManager.jump and everything else to NewsOpenHelper.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.manager.AdvertManager;

import java.util.List;

public class BaseTypeAdvertViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Height-to-width ratio of the banner: 330/990, one third.
     */
    public static final float scale = 330f / 990f;
    public static final int LAYOUT_ID = R.layout.news_item_advert;
    private TextView mTitle;
    private TextView mTag;
    private ImageView mBanner_img;

    public BaseTypeAdvertViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAdvertViewHolder newInstance(Context context) {
        BaseTypeAdvertViewHolder baseTypeAdvertViewHolder = new BaseTypeAdvertViewHolder(getLayoutView(context, LAYOUT_ID));
        return baseTypeAdvertViewHolder;

    }


    @Override
    public void initView(View itemView) {
        mBanner_img = (ImageView) findViewById(R.id.img);
        mTitle = (TextView) findViewById(R.id.title);
        mTag = (TextView) findViewById(R.id.tag);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Example: a 1080 px screen with 15 px left padding gives (1080 − 30) × 1/3 = 350 px.
        // getDimension already returns pixels.
        mBanner_img.getLayoutParams().height = (int) ((DeviceParameter.getScreenWidth(context) - (context.getResources().getDimension(R.dimen.news_list_news_padding_left)) * 2) * scale);
        AdapterUtils.setTitle(context, mTitle, newsData);
        // With image mode off, the banner is hidden entirely and no load is started.
        if (newsData.isImgMode()) {
            ImageUtils.loadImage(context, mBanner_img, getImage(context, newsData), R.drawable.pic_default, newsData.isOnlyWifi());
            mBanner_img.setVisibility(View.VISIBLE);
        } else {
            mBanner_img.setVisibility(View.GONE);
        }
        AdapterUtils.addTagView(mTag, newsData.getTags());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ("advert".equals(newsData.getType())) {
                    AdvertManager.jump(context, newsData);
                } else {
                    NewsOpenHelper.openAndReadStatus(context, newsData);
                }
            }
        });
    }

    public String getImage(Context context, NewsData newsData) {
        String image = "";
        // Only advert items supply a banner URL; any other type returns the empty string.
        if (newsData.getType().equals("advert")) {
            List<Media> media = newsData.getAdImages();
            image = getTargetImage(context,media);
        }
        return image;
    }

    /**
     * Picks the media with the smallest absolute difference between screen width and declared
     * width; on a tie the earlier item wins. Example: screen 1080 and widths 720, 1080, 1242 give
     * offsets 360, 0, 162, so the 1080 item is chosen. Any exception falls back to the first item,
     * and an empty list gives the empty string.
     */
    public String getTargetImage(Context context, List<Media> mediaList) {
        String media = "";
        try {
            int w = DeviceParameter.getIntScreenWidth(context);
            if (CheckUtils.isNoEmptyList(mediaList)) {
                Media finalMedia = mediaList.get(0);
                // The first item seeds the best match; the loop checks it again, which never
                // replaces it.
                int offset = Math.abs(w - getAdw(mediaList.get(0)));
                for (Media item : mediaList) {
                    int tmp = Math.abs(w - getAdw(item));
                    if (tmp < offset) {
                        offset = tmp;
                        finalMedia = item;
                    }
                }
                media = finalMedia.getImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (CheckUtils.isNoEmptyList(mediaList)) {
                media = mediaList.get(0).getImage();
            }
        }

        return media;
    }

    /**
     * Reads the text before the first "X" in the description, so "750X300" gives 750. Any missing
     * or non-numeric text returns 1080 instead.
     */
    private int getAdw(Media media) {
        try {
            String s = media.getDescription().split("X")[0];
            int adw=Integer.parseInt(s);
            return adw;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1080;
    }
}
