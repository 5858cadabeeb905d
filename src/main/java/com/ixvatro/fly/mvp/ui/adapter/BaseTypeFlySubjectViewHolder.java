/*
 * Binds a subject item to a scalable card that shows a header image and up to three of its
 * sub-articles as separate title lines. A tap on the card opens the subject itself, while a tap on
 * a title opens that sub-article. setCardScale resizes the card and the image from their base
 * dimensions.
 */
package com.ixvatro.fly.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.fly.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeFlySubjectViewHolder extends BaseTypeFlyViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_fly_subject;
    private RelativeLayout mCardContent;
    private TextView mTag;
    private PImageView mImg;
    private TextView mTitle0;
    private TextView mTitle1;
    private TextView mTitle2;
    private TextView mGoDetail;
    private ImageView mAnim;

    private BaseTypeFlySubjectViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setCardScale(float scale) {
        int width = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_w);
        int height = (int) itemView.getContext().getResources().getDimension(R.dimen.fly_card_h);
        mCardContent.getLayoutParams().width = (int) (width * (scale));
        mCardContent.getLayoutParams().height = (int) (height * (scale));
        // The image height scales from its own base dimension, so a 180 px base at scale 0.9
        // becomes 162 px, truncated to int.
        mImg.getLayoutParams().height = (int) (itemView.getContext().getResources().getDimension(R.dimen.fly_subject_img_h) * (scale));
    }

    public static BaseTypeFlySubjectViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeFlySubjectViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mCardContent = (RelativeLayout) findViewById(R.id.cardContent);
        mTag = (TextView) findViewById(R.id.tag);
        mImg = (PImageView) findViewById(R.id.img);
        mTitle0 = (TextView) findViewById(R.id.title0);
        mTitle1 = (TextView) findViewById(R.id.title1);
        mTitle2 = (TextView) findViewById(R.id.title2);
        mGoDetail = (TextView) findViewById(R.id.goDetail);
        mAnim = (ImageView) findViewById(R.id.anim);
    }

    @Override
    public void setView(NewsData data, int position, Context context) {
        String img = AdapterUtils.getImage(data);
        ImageUtils.loadImage(context, mImg, img, R.drawable.pic_default, false);
        // All three titles are hidden first so a recycled holder never keeps titles from its
        // previous item; setItemTitle shows only the titles it fills.
        mTitle0.setVisibility(View.GONE);
        mTitle1.setVisibility(View.GONE);
        mTitle2.setVisibility(View.GONE);
        if (data.getSubArticles() != null) {
            // At most three sub-articles are shown. With two, title0 and title1 become visible and
            // title2 stays hidden; a null list leaves all three hidden.
            for (int i = 0; i < Math.min(3, data.getSubArticles().size()); i++) {
                NewsData item = data.getSubArticles().get(i);
                if (i == 0) {
                    setItemTitle(context, mTitle0, item, true);
                }
                if (i == 1) {
                    setItemTitle(context, mTitle1, item, true);
                }
                if (i == 2) {
                    setItemTitle(context, mTitle2, item, true);
                }
            }

        }
        // A card tap opens the parent subject, while each title's own listener opens its
        // sub-article instead.
        mCardContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                NewsOpenHelper.open(context, data);
            }
        });

        Glide.with(mAnim).asGif().load(R.drawable.fly_anim).into(mAnim);
    }

    /**
     * Every call here passes canClick as true; when it is false, the title text is still shown but
     * its click listener is cleared.
     */
    private void setItemTitle(Context context, TextView title, NewsData item, boolean canClick) {
        title.setText(item.getListTitle());
        title.setVisibility(View.VISIBLE);

        if (canClick) {
            title.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    NewsOpenHelper.open(context, item);

                }
            });
        } else {
            title.setOnClickListener(null);
        }
    }


}
