/*
 * Binds one NewsData item into a standard news row. It first decides whether the thumbnail frame
 * shows, then fills the media badge, date, tag and title, comment count, source and HTML excerpt.
 * A click on the row sends "film" items to the short-video route and every other item to
 * NewsOpenHelper. Two flags, set through the setters rather than by setView, turn on leaderboard
 * rank badges by adapter position and can hide pictures after the third row. Instances come only
 * from newInstance, and setView uses the views that initView looks up.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.Page;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.NewsGroup;
import com.ixvatro.news.bean.NewsResult;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseTypeNewsViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Layout inflated by newInstance for every row of this type.
     */
    public static final int LAYOUT_ID = R.layout.news_item_news_normal;
    ImageView img;
    public TextView tvTitle;
    TextView tvTag;
    TextView tvSource;
    public TextView tvDate;
    public TextView tvnNum;
    TextView ivMedia;
    private  ImageView mTopNum;
    private TextView mTopNumTv;
    private TextView mContent;
    FrameLayout pic;
    /**
     * Overwritten on each setView with the bound item's type, so it only reflects the most recent
     * bind.
     */
    String type = "";
    /**
     * These flags are not reset inside setView, so a reused holder keeps whatever the caller last
     * set.
     */
    private boolean isLeaderBoard;
    private boolean isLeaderBoardSubject;
    private View mTopNumLay;

    public void setLeaderBoard(boolean leaderBoard) {
        isLeaderBoard = leaderBoard;
    }

    public void setLeaderBoardSubject(boolean isLeaderBoardSubject) {
        this.isLeaderBoardSubject = isLeaderBoardSubject;
    }

    /**
     * Private so that holders are built only through newInstance with the normal news layout.
     */
    private BaseTypeNewsViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeNewsViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeNewsViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        pic = (FrameLayout) findViewById(com.ixvatro.news.R.id.fl_container);
        img = (ImageView) findViewById(com.ixvatro.news.R.id.img);
        tvTitle = (TextView) findViewById(com.ixvatro.news.R.id.title);
        tvDate = (TextView) findViewById(com.ixvatro.news.R.id.date);
        tvTag = (TextView) findViewById(com.ixvatro.news.R.id.tag);
        tvSource = (TextView) findViewById(com.ixvatro.news.R.id.source);
        ivMedia = (TextView) findViewById(com.ixvatro.news.R.id.iv_media);
        tvnNum = (TextView) findViewById(com.ixvatro.news.R.id.commentnum);
        mTopNumLay = findViewById(R.id.topNumLay);
        mTopNum = (ImageView) findViewById(R.id.topNum);
        mTopNumTv = (TextView) findViewById(R.id.topNumTv);
        mContent = (TextView) findViewById(R.id.content);
    }

    @Override
    public void setView(NewsData newsData, int position, Context context) {
        // Stays empty in every branch that hides the picture, and loadImage below is still called
        // with it.
        String image = "";
        // Title minimum lines are 2 when the picture frame is visible and 1 otherwise, and each
        // branch below keeps that pairing.
        if (!newsData.isImgMode() || "noimage".equals(newsData.getViewType())) {
            pic.setVisibility(View.GONE);
            tvTitle.setMinLines(1);
        } else {
            // On a mobile connection a Wi-Fi-only item drops its thumbnail instead of loading it.
            if (newsData.isOnlyWifi() && NetworkUtils.isActiveNetworkMobile(context)) {//仅WiFi
                pic.setVisibility(View.GONE);
                tvTitle.setMinLines(1);
            } else {
                image = AdapterUtils.getImage(newsData);
                if (!TextUtils.isEmpty(image)) {
                    pic.setVisibility(View.VISIBLE);
                    tvTitle.setMinLines(2);
                    // Only URLs starting with "http" are kept, which also admits "https"; a value
                    // such as "/a.jpg" is cleared and the frame hidden again.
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
            }

        }
        // Runs on every branch, whatever the frame visibility, passing the item's Wi-Fi-only flag
        // through.
        ImageUtils.loadImage(context, img, image, R.drawable.pic_default, newsData.isOnlyWifi());
        String date = TimeUtils.getNewsTime(newsData.getDate());

        type = newsData.getType();
        if ("audio".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                // Audio items show the first media's duration as mm:ss beside the audio icon.
                String times = "" + newsData.getMedias().get(0).getTimes();
                if (!TextUtils.isEmpty(times)) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatAudioTime("mm:ss", times));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_audio, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("video".equals(type)) {
            if (CheckUtils.isNoEmptyList(newsData.getMedias())) {
                // Video items need a non-empty duration string on the first media before the badge
                // appears.
                if (CheckUtils.isNoEmptyStr(newsData.getMedias().get(0).getTimes())) {
                    ivMedia.setVisibility(View.VISIBLE);
                    ivMedia.setText(TimeUtils.formatMediaTime("mm:ss", newsData.getMedias().get(0).getTimes()));
                    ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_video, 0, 0, 0);
                } else {
                    ivMedia.setVisibility(View.GONE);
                }
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else if ("image".equals(type)) {
            // Picture items show the media count, for example 5 medias gives "5", and only in
            // image mode.
            if (CheckUtils.isNoEmptyList(newsData.getMedias()) && newsData.isImgMode()) {
                ivMedia.setText(newsData.getMedias().size() + "");
                ivMedia.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_ic_traffic_img, 0, 0, 0);
                ivMedia.setVisibility(View.VISIBLE);
            } else {
                ivMedia.setVisibility(View.GONE);
            }
        } else {
            ivMedia.setVisibility(View.GONE);
        }
        // NoDoubleClickListener filters rapid repeat taps so the target opens once.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Film items are wrapped as a one-element list in a NewsResult with an empty Page,
                // so the "/news/tiktok" route starts at index 0 on this item.
                if ("film".equals(newsData.getSysCode())) {
                    NewsResult newsResult = new NewsResult();
                    newsResult.setPage(new Page());
                    NewsGroup newsGroup = new NewsGroup();
                    newsResult.setData(newsGroup);
                    ArrayList<NewsData> list = new ArrayList<>();
                    list.add(newsData);
                    newsGroup.setList(list);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mainVideoResult", newsResult);
                    bundle.putParcelable("page", newsResult.getPage());
                    bundle.putInt("pos", 0);
                    RouterHelper.open(context, "/news/tiktok", bundle);
                } else {
                    NewsOpenHelper.openAndReadStatus(context, newsData);

                }
            }
        });
        tvDate.setText(date);
        //政务新闻标签处理
        if ("gov".equals(newsData.getSysCode())) {
            // For gov items of type subject, the tag is overwritten with "专题" on the NewsData
            // itself before setTagAndTitle reads it.
            if ("subject".equals(newsData.getType())) {
                newsData.setTags("专题");
            }
        }
        AdapterUtils.setTagAndTitle(context, tvTag, tvTitle, newsData);
        AdapterUtils.setCommentNum(newsData.getComments(), tvnNum);
        AdapterUtils.addSourceView(tvSource, newsData);
        // The excerpt is parsed as HTML, so markup in it is rendered, not shown as text.
        if (TextUtils.isEmpty(newsData.getContentExcerpt())) {
            mContent.setVisibility(View.GONE);
        }else {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(Html.fromHtml(newsData.getContentExcerpt()));
        }

        // Positions 0 to 2 get the top1 to top3 images, and later ones a text rank, for example
        // position 4 gives "5.". INVISIBLE keeps the unused view's space reserved in the layout.
        if (isLeaderBoard) {
            mTopNumLay.setVisibility(View.VISIBLE);
            if (position == 0) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top1);
            } else if (position == 1) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top2);
            } else if (position == 2) {
                mTopNumTv.setVisibility(View.INVISIBLE);
                mTopNum.setVisibility(View.VISIBLE);
                mTopNum.setImageResource(R.drawable.news_icon_top3);
            } else {
                mTopNumTv.setVisibility(View.VISIBLE);
                mTopNum.setVisibility(View.INVISIBLE);
                mTopNumTv.setText((position + 1) + ".");
            }
            // On a subject leaderboard, rows from the fourth onward lose their picture, overriding
            // the earlier decision.
            if (isLeaderBoardSubject && position > 2) {
                pic.setVisibility(View.GONE);
            }
        }
    }

}
