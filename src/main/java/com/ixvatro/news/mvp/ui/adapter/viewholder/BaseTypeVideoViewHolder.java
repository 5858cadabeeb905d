/*
 * Binds one news item into a light-styled video row with a share button. setView sets the video
 * area's height to 9/16 of the screen width less the side padding and lets its width match the
 * parent. It fills the tag, title, comment count, source and date, then takes the URL, size and
 * duration from the first resource of the first media. It passes the views and metadata to the
 * video module under "addListVideoView". That map includes a play listener that sends a video
 * analytics event and a click event chosen from the host fragment's page code. A row tap opens the
 * article, and the share button is loaded with share data for this item.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.QTManager;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.manager.NewsDataUtils;
import com.ixvatro.news.mvp.ui.fragment.BaseNewsFragment;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareButton;
import com.ixvatro.share.ShareParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视频样式
 */

public class BaseTypeVideoViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Sent to the video module under the "TAG" key.
     */
    private static final String TAG = "BaseTypeVideoViewHolder";

    private ImageView mVideoCover;
    public ImageView mBtnPlay;
    private TextView mTv_video_time;
    private TextView mTitle;
    private TextView mDate;
    private TextView mTag;
    private TextView mSource;
    /**
     * Shows the comment count set through AdapterUtils.setCommentNum.
     */
    private TextView tvnNum;
    /**
     * Filled with a built ShareParams in setView; hidden when CommonConstant.BASE_APP is true.
     */
    private ShareButton mShareBtn;
    public static final int LAYOUT_ID = R.layout.news_item_banner_video;
    /**
     * Height-to-width ratio of the video area, 0.5625.
     */
    public static final float SCALE = (9 / 16f);//高宽比
    private RelativeLayout mRl_container;
    private FrameLayout mFl_container;

    /**
     * The context is unused; the item view comes from newInstance.
     */
    private BaseTypeVideoViewHolder(Context context, View itemView) {
        super(itemView);
    }

    public static BaseTypeVideoViewHolder newInstance(Context context) {
        return new BaseTypeVideoViewHolder(context, getLayoutView(context, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        mFl_container = (FrameLayout) findViewById(R.id.fl_container);
        mRl_container = (RelativeLayout) findViewById(R.id.rl_container);
        mTv_video_time = (TextView) findViewById(R.id.tv_video_time);
        mTitle = (TextView) findViewById(R.id.title);
        mDate = (TextView) findViewById(R.id.date);
        mTag = (TextView) findViewById(R.id.tag);
        mBtnPlay = (ImageView) findViewById(R.id.btnPlay);
        mSource = (TextView) findViewById(R.id.source);
        mVideoCover = (ImageView) findViewById(R.id.videoCover);
        tvnNum= (TextView) findViewById(R.id.commentnum);
        mShareBtn = (ShareButton) findViewById(R.id.shareBtn);
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // Used for both the cover image and the share image URL.
        String imagePath = AdapterUtils.getImage(newsData);
        // getDimension returns pixels as a float. With a 1080 px screen and 30 px padding: width
        // 1080 − 60 = 1020, height 1020 × 0.5625 = 573.75, rounded up to 574.
        float imgWidth = DeviceParameter.getIntScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.news_list_news_padding_left);
        float imgHeight = imgWidth * SCALE;
        double videoHeight = Math.ceil(imgHeight);
        // Only the height is set; the width is MATCH_PARENT, so the container follows the padded
        // parent.
        ViewUtil.setViewSize(mRl_container, ViewGroup.LayoutParams.MATCH_PARENT, (int) videoHeight);
        // Must run before the map is built, because the "title" entry is read back from mTitle's
        // text.
        AdapterUtils.setTagAndTitle(context,mTag,mTitle,newsData);
        AdapterUtils.setCommentNum(newsData.getComments(),tvnNum);
        AdapterUtils.addSourceView(mSource, newsData);
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));

        String url = "";
        long size = 0;
        // Both lists must be non-empty; otherwise the URL "" and size 0 are still sent to the
        // video module.
        if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
            url = newsData.getMedias().get(0).getResources().get(0).getUrl();
            size = newsData.getMedias().get(0).getResources().get(0).getSize();
            mTv_video_time.setAlpha(1.0f);
            // An empty duration hides the label with INVISIBLE; any other value is shown as
            // "mm:ss".
            if (!CheckUtils.isNoEmptyStr(newsData.getMedias().get(0).getTimes())) {
                mTv_video_time.setVisibility(View.INVISIBLE);
            } else {
                mTv_video_time.setVisibility(View.VISIBLE);
                String strTimeSpan = TimeUtils.formatMediaTime("mm:ss", newsData.getMedias().get(0).getTimes());
                mTv_video_time.setText(strTimeSpan);
            }
        } else {//无视频
            mTv_video_time.setVisibility(View.INVISIBLE);
        }
        // The holder's adapter position, which is -1 (NO_POSITION) if it has no adapter position.
        int position_news = getAdapterPosition();
        // Outside image mode the cover and containers are GONE, and loadImage is still called with
        // an empty path.
        if (newsData.isImgMode()) {
            mVideoCover.setVisibility(View.VISIBLE);
            mRl_container.setVisibility(View.VISIBLE);
            mFl_container.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mVideoCover, imagePath, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            mVideoCover.setVisibility(View.GONE);
            mRl_container.setVisibility(View.GONE);
            mFl_container.setVisibility(View.GONE);
            ImageUtils.loadImage(context, mVideoCover, "", R.drawable.pic_default, newsData.isOnlyWifi());
        }

        // Views handed to the video module besides the cover; only the duration label is in it.
        ArrayList<View> otherView = new ArrayList<>();
        otherView.add(mTv_video_time);

        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mFl_container);
        map.put("coverView", mVideoCover);
        // The "btnPlay" key gets the whole relative container here, not mBtnPlay.
        map.put("btnPlay", mRl_container);
        map.put("url", url);
        // Takes the title as displayed, so it reflects what setTagAndTitle wrote.
        map.put("title", mTitle.getText().toString());
        map.put("position", position_news);
        map.put("size", size);
        map.put("TAG", TAG);
        map.put("recyclerView", recycleView);
        map.put("articleId", newsData.getArticleId());
        map.put("otherView", otherView);
        // The UTC date string is converted to a long with TimeUtils.utc2Long.
        map.put("date", TimeUtils.utc2Long(newsData.getDate()));
        map.put("isLive", false);
        map.put("isImgMode", newsData.isImgMode());
        // Both callback methods are empty, so success and failure reports from the module have no
        // effect here.
        map.put("completeCall", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailed(String s) {

            }
        });
        final String finalUrl = url;
        // Runs when playback is started from the row. It always sends the video analytics event,
        // then a click event when the host fragment is a BaseNewsFragment.
        map.put("playListener", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsManager.eventVideo(context, newsData.getArticleId(), newsData.getShareUrl(), finalUrl);
                // The page code picks the event: home_pg → home_clk, video_pg → video_click,
                // lth_pg → lth_clk, search_pg → search_clk. Any other code leaves eventCode empty,
                // and no click event is sent.
                if (fragment != null && fragment instanceof BaseNewsFragment) {
                    BaseNewsFragment ft = (BaseNewsFragment) fragment;
                    String pgCode = ft.pgCode;
                    String eventCode = "";
                    if ("home_pg".equals(pgCode)) {
                        eventCode = "home_clk";
                    } else if ("video_pg".equals(pgCode)) {
                        eventCode = "video_click";
                    } else if ("lth_pg".equals(pgCode)) {
                        eventCode = "lth_clk";
                    } else if ("search_pg".equals(pgCode)) {
                        eventCode = "search_clk";
                    }
                    if (!TextUtils.isEmpty(eventCode)) {
                        QTManager.onEventMediaClick(eventCode, pgCode, NewsDataUtils.getQtParams(newsData));
                    }
                }
            }
        });
        //调用播放模块
        RouterDataManager.doVideoMethod(context, "addListVideoView", map);
        // A tap on the row opens the article through NewsOpenHelper.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });

        // Share data uses the list title, description, share URL, system code and the same image
        // path as the cover, with type "video".
        ShareParams.Builder builder = new ShareParams.Builder();
        builder.setTitle(newsData.getListTitle());
        builder.setArticleId(newsData.getArticleId());
        builder.setText(newsData.getDescription());
        builder.setUrl(newsData.getShareUrl());
        builder.setSysCode(newsData.getSysCode());
        builder.setImageUrl(imagePath);
        builder.setShareType("video");
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryName", newsData.getCategoryName());
        params.put("shareImage", newsData.getShareImage());
        builder.setParams(params);
        // setCreateImg(true) is set on every bind, before the data is attached.
        mShareBtn.setCreateImg(true);
        mShareBtn.setData(builder.build());
        // Only hides the button when the flag is set; nothing in this method makes it visible
        // again.
        if (CommonConstant.BASE_APP) {
            mShareBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Divides a by b with BigDecimal to 10 decimal places, rounding half up; getScale(9, 16) gives
     * 0.5625. A b of 0 makes divide throw ArithmeticException.
     */
    double getScale(int a, int b) {
        BigDecimal val1 = new BigDecimal(Integer.toString(a));
        BigDecimal val2 = new BigDecimal(Integer.toString(b));
        return val1.divide(val2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
