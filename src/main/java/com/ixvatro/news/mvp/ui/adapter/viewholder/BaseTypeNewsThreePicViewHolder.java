/*
 * Binds a news item with up to three thumbnails in one row, plus title, tag, date, source and
 * comment count. setView decides from image mode, the Wi-Fi-only flag and the current network
 * whether the picture row is shown. When shown, the row height comes from a third of the usable
 * width, the first three URLs from AdapterUtils.getImages are loaded, and gallery items get an
 * image count. The click listener and the text fields are set after the picture branch on every
 * path.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;

import java.util.List;

/**
 * ================================================
 * 文章-多图
 * <p>
 * ================================================
 */
public class BaseTypeNewsThreePicViewHolder extends BaseViewHolder<NewsData> {
    /**
     * Height-to-width ratio for each of the three thumbnail slots.
     */
    public static final float scale = 0.5625F;
    public static final int LAYOUT_ID = R.layout.news_item_news_three_pic;
    TextView tvnNum;
    TextView tvTitle;
    TextView tvSource;
    TextView tvDate;
    private TextView tvTag;
    ImageView img0;
    ImageView img1;
    ImageView img2;
    LinearLayout pic;
    private TextView mImageCount;

    private BaseTypeNewsThreePicViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeNewsThreePicViewHolder newInstance(Context context, ViewGroup vp) {
        return new BaseTypeNewsThreePicViewHolder(getLayoutView(context, vp, LAYOUT_ID));
    }

    @Override
    public void initView(View view) {
        pic = (LinearLayout) view.findViewById(R.id.fl_container);
        img0 = view.findViewById(R.id.img0);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        tvTitle = view.findViewById(R.id.title);
        tvDate = view.findViewById(R.id.date);
        tvTag = view.findViewById(R.id.tag);
        tvnNum = view.findViewById(R.id.commentnum);
        mImageCount = view.findViewById(R.id.img_count);
        tvSource = view.findViewById(R.id.source);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        if (newsData.isImgMode()) {
            // With Wi-Fi-only set and an active mobile network the row is hidden and no image is
            // loaded.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {
                pic.setVisibility(View.GONE);
            } else {
                // Each slot gets a third of the usable width: the screen width minus twice the
                // left padding and 10dp for the gaps. E.g. 1080px, 30px padding and 30px for 10dp
                // give (1080 - 60 - 30) / 3 = 330, and 330 * 0.5625 = 185.625, truncated to 185.
                pic.getLayoutParams().height = (int) ((DeviceParameter.getScreenWidth(context) -
                        context.getResources().getDimension(R.dimen.news_list_news_padding_left)
                                * 2 - DeviceParameter.dip2px(context, 10)) / 3.0F * scale);
                List<String> imgList = AdapterUtils.getImages(newsData);
                if(CheckUtils.isNoEmptyList(imgList)){
                    // Only indices 0 to 2 load anything, into img0, img1 and img2 in order;
                    // further images are skipped.
                    for (int i = 0; i < newsData.getImages().size(); i++) {
                        if (i == 0) {
                            ImageUtils.loadImage(context, img0, imgList.get(0), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                        if (i == 1) {
                            ImageUtils.loadImage(context, img1, imgList.get(1), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                        if (i == 2) {
                            ImageUtils.loadImage(context, img2, imgList.get(2), R.drawable.pic_default, newsData.isOnlyWifi());
                        }
                    }
                }
                pic.setVisibility(View.VISIBLE);

                // The count badge appears only for type "image" with a non-empty media list and
                // shows its size, e.g. 8 medias gives "8".
                if ("image".equals(newsData.getType()) && CheckUtils.isNoEmptyList(newsData.getMedias())) {
                    mImageCount.setText(newsData.getMedias().size() + "");
                    mImageCount.setVisibility(View.VISIBLE);
                } else {
                    mImageCount.setVisibility(View.GONE);
                }

            }
        } else {
            pic.setVisibility(View.GONE);
            mImageCount.setVisibility(View.GONE);
        }
        String date = TimeUtils.getNewsTime(newsData.getDate());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context,newsData);
            }
        });
        // The tag and title are filled together by AdapterUtils, then the date, source and comment
        // count.
        AdapterUtils.setTagAndTitle(context, tvTag,tvTitle, newsData);
        tvDate.setText(date);
        AdapterUtils.addSourceView(tvSource,newsData);
        AdapterUtils.setCommentNum(newsData.getComments(), tvnNum);
    }
}
