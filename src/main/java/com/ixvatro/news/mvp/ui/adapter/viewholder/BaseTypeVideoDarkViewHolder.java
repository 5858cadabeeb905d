/*
 * Binds one news item into a dark-styled video row of a list. setView sizes the cover and its
 * container to the full screen width at a 9:16 height ratio and fills the title, tag, source and
 * date. It takes the URL, size and duration from the first resource of the first media, and shows
 * or hides the cover according to image mode. It then hands the row's views and values in a map to
 * the video module under "addDarkListVideoView". Last, it makes a row tap open the article and
 * turns the item's mask on or off. setView reads the view fields that initView fills, and isFirst
 * reads the list's layout manager.
 */
package com.ixvatro.news.mvp.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ViewUtil;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.common.NewsOpenHelper;
import com.ixvatro.news.manager.AdapterUtils;
import com.ixvatro.news.widget.MaskRelativeLayout;
import com.ixvatro.router.RouterDataManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 黑夜模式视频样式
 */

public class BaseTypeVideoDarkViewHolder extends BaseViewHolder<NewsData> {

    /**
     * Sent to the video module under the "TAG" key with the other row data.
     */
    private static final String TAG = "BaseTypeVideoDarkViewHolder";

    private ImageView mVideoCover;
    /**
     * Public, and set as the item view's tag in setView; its visibility decides whether the row
     * gets a mask.
     */
    public ImageView mBtnPlay;
    private TextView mTv_video_time;


    private TextView mTitle;
    private TextView mDate;
    private TextView mTag;
    private TextView mSource;

    public static final int LAYOUT_ID = R.layout.news_item_banner_video_dark;

    /**
     * Height divided by width is 9/16f = 0.5625, so a 1080 px wide screen gives (int) 607.5 = 607
     * px of height.
     */
    public static final float SCALE = (9 / 16f);//高宽比
    private RelativeLayout mRl_container;
    private FrameLayout mFl_container;

    /**
     * The context is not used here; the item view comes from newInstance, which inflates
     * LAYOUT_ID.
     */
    private BaseTypeVideoDarkViewHolder(Context context, View itemView) {
        super(itemView);

    }

    public static BaseTypeVideoDarkViewHolder newInstance(Context context) {
        return new BaseTypeVideoDarkViewHolder(context, getLayoutView(context, LAYOUT_ID));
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
    }

    @Override
    public void setView(final NewsData newsData, int position, final Context context) {
        // The cover and the outer container both get the full screen width and the same derived
        // height, so the two stay the same size.
        int screenWidth = DeviceParameter.getIntScreenWidth(context);
        String image = "";
        // Only the first image is used; with no images the path stays "".
        if (CheckUtils.isNoEmptyList(newsData.getImages())) {
            image = newsData.getImages().get(0);
        }
        int videoHeight = (int) (screenWidth * SCALE);
        ViewUtil.setViewSize(mVideoCover, screenWidth, videoHeight);
        int width = DeviceParameter.getIntScreenWidth(context);
        int height = (int) (width * SCALE);
        ViewUtil.setViewSize(mRl_container, width, height);
        final String title = newsData.getListTitle();
        AdapterUtils.addTagView(mTag, newsData.getTags());
        AdapterUtils.addSourceView(mSource, newsData);
        mDate.setText(TimeUtils.getNewsTime(newsData.getDate()));
        AdapterUtils.setTitle(context, mTitle, newsData);
        String url = "";
        long size = 0;
        // Both the media list and the first media's resource list must be non-empty; otherwise the
        // URL stays "" and the size stays 0, and the video module still gets those values.
        if (CheckUtils.isNoEmptyList(newsData.getMedias()) && CheckUtils.isNoEmptyList(newsData.getMedias().get(0).getResources())) {
            url = newsData.getMedias().get(0).getResources().get(0).getUrl();
            size = newsData.getMedias().get(0).getResources().get(0).getSize();
            mTv_video_time.setAlpha(1.0f);
            // An empty duration string hides the label with INVISIBLE, which keeps its space; a
            // non-empty one is formatted as "mm:ss".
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
        // The map gets the holder's current adapter position, not the position argument;
        // RecyclerView returns NO_POSITION (-1) if the holder has no adapter position.
        int position_news = getAdapterPosition();
        // Outside image mode the cover and both containers are GONE, and loadImage is still called
        // with an empty path and the default drawable.
        if (newsData.isImgMode()) {
            mVideoCover.setVisibility(View.VISIBLE);
            mRl_container.setVisibility(View.VISIBLE);
            mFl_container.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(context, mVideoCover, image, R.drawable.pic_default, newsData.isOnlyWifi());
        } else {
            mVideoCover.setVisibility(View.GONE);
            mRl_container.setVisibility(View.GONE);
            mFl_container.setVisibility(View.GONE);
            ImageUtils.loadImage(context, mVideoCover, "", R.drawable.pic_default, newsData.isOnlyWifi());
        }
        //设置tag 以对滑动时，出现正在调度的播放器
        itemView.setTag(mBtnPlay);

        // Extra views handed to the video module; only the duration label is in it.
        ArrayList<View> otherView = new ArrayList<>();
        otherView.add(mTv_video_time);

        // The keys below are the string contract the video module reads; all the values come from
        // this row.
        HashMap<String, Object> map = new HashMap<>();
        map.put("container", mFl_container);
        map.put("coverView", mVideoCover);
        map.put("btnPlay", mBtnPlay);
        map.put("url", url);
        map.put("title", title);
        map.put("position", position_news);
        map.put("size", size);
        map.put("TAG", TAG);
        map.put("recyclerView", recycleView);
        map.put("otherView", otherView);
        map.put("isLive", false);
        map.put("isImgMode", newsData.isImgMode());
        // Copied into a final local because the anonymous listener below captures it.
        final String finalUrl = url;
        map.put("playListener", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends a video analytics event with the article id, share URL and playback URL.
                AnalyticsManager.eventVideo(context, newsData.getArticleId(), newsData.getShareUrl(), finalUrl);
            }
        });
        //调用播放模块
        RouterDataManager.doVideoMethod(context, "addDarkListVideoView", map);
        // A tap opens the article through NewsOpenHelper; NoDoubleClickListener handles rapid
        // repeated taps.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NewsOpenHelper.openAndReadStatus(context, newsData);
            }
        });
        // This runs after the video module call, so it sees the play button visibility that call
        // leaves. The item view must be a MaskRelativeLayout, or the cast throws.
        if (mBtnPlay.getVisibility() == View.VISIBLE && !isFirst(position)) {
            ((MaskRelativeLayout) itemView).setMask(true);

        } else {
            ((MaskRelativeLayout) itemView).setMask(false);
        }
    }

    /**
     * True only when pos equals the first completely visible item. That method returns -1 when no
     * item is completely visible, and then this is false for every row. recycleView must be set
     * and use a LinearLayoutManager.
     */
    boolean isFirst(int pos) {
        return pos == ((LinearLayoutManager) recycleView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }
}
