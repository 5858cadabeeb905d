/*
 * Binds a common banner news card. It has an optional full-width 16:9 image, the title with its
 * tag, the date, the source, a comment count, and a badge that shows either an image count or an
 * audio duration, depending on the item type. setView first sets the visibility of the image and
 * the badge from image mode, then fills the text views. Last it calls setNewsTypeAndTime, whose
 * visibility choices override the earlier ones. A tap opens the article through openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

public class BaseTypeBannerCommonViewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_banner_common;
    /**
     * Height-to-width ratio for the image: 9/16 gives a 16:9 frame.
     */
    public static final float SCALE = 9f / 16;
    ImageView img;
    TextView tvTitle;
    TextView tvDate;
    TextView tvNum;
    TextView tvSource;
    TextView tvTag;
    TextView mImageCount;

    public static BaseTypeBannerCommonViewHolder newInstance(Context context) {
        return new BaseTypeBannerCommonViewHolder(getLayoutView(context, LAYOUT_ID));
    }

    private BaseTypeBannerCommonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initView(View itemView) {
        img = (ImageView) findViewById(R.id.img);
        tvTitle = (TextView) findViewById(R.id.title);
        tvDate = (TextView) findViewById(R.id.date);
        tvTag = (TextView) findViewById(R.id.tag);
        tvNum = (TextView) findViewById(R.id.commentnum);
        tvSource = (TextView) findViewById(R.id.source);
        mImageCount = (TextView) findViewById(R.id.img_count);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        if (newsData.isImgMode()) {
            String imgUrl = AdapterUtils.getImage(newsData);
            img.setVisibility(View.VISIBLE);
            mImageCount.setVisibility(View.VISIBLE);
            // The width is the screen width minus the left padding dimension taken twice. For
            // example, a 1080 px screen with 30 px padding gives w = 1020, and h = (int)(1020 ×
            // 0.5625) = 573, since the cast drops the fraction.
            int w = (int) (DeviceParameter.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.news_list_news_padding_left));
            int h = (int) (w * SCALE);
            ViewUtil.setViewSize(img, -1, h);
            // The view's height is fixed to h (-1 is passed for the width), and the loader is
            // asked for a w × h image, so the request matches the sized view.
            ImageUtils.loadImage(context, img, imgUrl, w, h, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            img.setVisibility(View.GONE);
            mImageCount.setVisibility(View.GONE);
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
        AdapterUtils.addSourceView(tvSource,newsData);
        //设置标签和标题
        AdapterUtils.setTagAndTitle(context,tvTag,tvTitle,newsData);
        //设置评论量
        AdapterUtils.setCommentNum(newsData.getComments(),tvNum);
        // This runs last, so its decision about the badge's visibility overrides the one made in
        // the image-mode branch above.
        setNewsTypeAndTime(newsData,context);

    }

    /**
     * 设置新闻类型和时间
     */
    private void setNewsTypeAndTime(final NewsData newsData, final Context context){

        // Image items show the media count next to the image icon, but only in image mode. For
        // example, three medias show "3". Calling equals on the literal means a null type simply
        // falls through to the final else.
        if ("image".equals(newsData.getType())) {
            if(CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()){
                mImageCount.setText(newsData.getMedias().size()+"");
                mImageCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_img_big, 0, 0, 0);
                mImageCount.setVisibility(View.VISIBLE);
            }else{
                mImageCount.setVisibility(View.GONE);
            }
        } else if ("audio".equals(newsData.getType())) {
            // When an audio item has no medias, neither inner branch runs, and the badge keeps the
            // visibility setView gave it earlier.
            if(CheckUtils.isNoEmptyList(newsData.getMedias())){
                //获取音频时长显示
                String times = newsData.getMedias().get(0).getTimes();
                // A missing duration hides the badge.
                if(!TextUtils.isEmpty(times)) {
                    // The raw duration string is formatted with the "mm:ss" pattern by TimeUtils.
                    // Visibility is not changed in this branch, so the badge stays as setView left
                    // it.
                    mImageCount.setText(TimeUtils.formatAudioTime("mm:ss",times));
                    mImageCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_audio_big, 0, 0, 0);

                }else{
                    mImageCount.setVisibility(View.GONE);
                }
            }
        } else {
            // Any other type, including null, hides the badge.
            mImageCount.setVisibility(View.GONE);
        }
    }


}
