/*
 * Binds one subject item shown as a large image with tag, title and date, sized to the padded list
 * width. setView fills the texts through AdapterUtils, sizes the image and loads it only in image
 * mode, and makes the whole row open the item through NewsOpenHelper.openAndReadStatus.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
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

public class BaseTypeSubjectBigImageVIewHolder extends BaseViewHolder<NewsData> {

    public static final int LAYOUT_ID = R.layout.news_item_suject_big_image;
    ImageView img;
    TextView tvTitle;
    TextView tvDate;
    TextView tvTag;

    /**
     * Image height to width ratio; e.g. a width of 1000 pixels gives a height of 466.
     */
    public static final float SCALE = 0.46666666667f;


    public BaseTypeSubjectBigImageVIewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeSubjectBigImageVIewHolder newInstance(Context context) {
        return new BaseTypeSubjectBigImageVIewHolder(getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        this.img = (ImageView) findViewById(R.id.img);
        this.tvTitle = (TextView) findViewById(R.id.title);
        this.tvDate = (TextView) findViewById(R.id.date);
        this.tvTag = (TextView) findViewById(R.id.tag);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        tvDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        String NewsDataImg = AdapterUtils.getImage(newsData);
        // Screen width less the left padding dimension taken on both sides.
        int width = (int) (DeviceParameter.getScreenWidth(context) - context.getResources().getDimension(R.dimen.news_list_news_padding_left) * 2);
        int height =(int) (width * SCALE);
        // The height is set before the image-mode check, so the box is sized whether or not the
        // picture is shown.
        ViewUtil.setViewSize(img, -1, (int) (height));
        // In image mode the picture is loaded at the computed size with the item's Wi-Fi-only
        // flag; otherwise the view is GONE and takes no space in the row.
        if (newsData.isImgMode()) {
            img.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, img, NewsDataImg,width,height, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            img.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
    }

    /**
     * Indents the first line of str by margin pixels and leaves later lines flush; the span covers
     * the whole text and, being inclusive at both ends, also covers text later inserted at either
     * edge.
     */
    private SpannableString getSpan(String str, int margin) {
        SpannableString spanTitle = new SpannableString(str);
        LeadingMarginSpan.Standard standard =   new LeadingMarginSpan.Standard(margin, 0);
        spanTitle.setSpan(standard, 0, spanTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanTitle;
    }
}
