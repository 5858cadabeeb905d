/*
 * Binds one live-feed post to a list row. The row shows the avatar, name, date, role label, pinned
 * marker, text and the first reply. showEveryTypeItem fills a single media area according to what
 * the post carries. An audio attachment gets a player added by the music module through
 * RouterDataManager.doMusicMethod. A video shows its cover, which opens VideoActivity, and a plain
 * image opens the picture route. setRecyclerView and setTitle should be called before setView,
 * because the audio params and the video extras read mRecyclerView and mTitle.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.live.mvp.ui.activity.VideoActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseLiveViewHolder extends BaseViewHolder {
    /**
     * Values of LiveRoomData.getUserType that get a role label. Any other value clears the label.
     */
    public static final String USER_TYPE_GUEST = "guest";//嘉宾
    public static final String USER_TYPE_HOST = "host";//主持人
    private ImageView mUserIcon;
    private TextView mUserName;
    private TextView mDate;
    private TextView mContent;
    private ImageView mImage;
    private TextView mReplyContent;
    private ImageView mReplyImage;
    private TextView mUserType;
    private View mTopImage;
    public static int maxw = 0;
    private View mRl;
    private final ImageView mIvMedia;
    private final FrameLayout mFlAudio;
    private TextView mReplyName;
    /**
     * Set through setRecyclerView and handed to the music module inside the audio params. It is
     * still null if setView runs first.
     */
    private RecyclerView mRecyclerView;
    /**
     * Set through setTitle. The audio params read it at bind time, but the video listener reads it
     * only when tapped, so a later setTitle call changes the title VideoActivity shows.
     */
    private String mTitle;
    private View mMediaLay;
    private View mReplyLay;

    public BaseLiveViewHolder(View itemView) {
        super(itemView);
        mUserIcon = itemView.findViewById(R.id.userIcon);
        mUserName = itemView.findViewById(R.id.userName);
        mDate = itemView.findViewById(R.id.date);
        mContent = itemView.findViewById(R.id.content);
        mImage = itemView.findViewById(R.id.image);
        mReplyContent = itemView.findViewById(R.id.replyContent);
        mReplyImage = itemView.findViewById(R.id.replyimage);
        mUserType = itemView.findViewById(R.id.userType);
        mTopImage = itemView.findViewById(R.id.topView);
        mRl = itemView.findViewById(R.id.rl);
        mIvMedia = itemView.findViewById(R.id.iv_media);
        mFlAudio = itemView.findViewById(R.id.fl_audio);
        mReplyName = itemView.findViewById(R.id.replyName);
        mMediaLay = itemView.findViewById(R.id.media_layout);
        mReplyLay = itemView.findViewById(R.id.replyLay);
    }

    public void setRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setView(Context context, final LiveRoomData data) {
        // The mine_avatar drawable is passed as the placeholder for the avatar load.
        ImageUtils.loadImage(context, mUserIcon, data.getUserIcon(), R.drawable.mine_avatar, false);

        mUserName.setText(data.getUserName());
        // Converts the UTC date string into local time formatted as yyyy-MM-dd HH:mm.
        mDate.setText(TimeUtils.utc2Local(data.getDate(), "yyyy-MM-dd HH:mm"));
        showEveryTypeItem(data, context);

        if (USER_TYPE_GUEST.equals(data.getUserType())) {
            mUserType.setText("嘉宾");
        } else if (USER_TYPE_HOST.equals(data.getUserType())) {
            mUserType.setText("主持人");
        } else {
            mUserType.setText("");
        }

        // findViewById returns null when the layout has no topView, so the pin marker is only
        // touched when the view exists.
        if (mTopImage != null) {
            if (data.isTop()) {
                mTopImage.setVisibility(View.VISIBLE);
            } else {
                mTopImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses what the media area shows. An attached media object wins, then a plain image, and if
     * neither is present the area is hidden. After that it sets the text and the first reply,
     * setting visibility in each branch because rows are recycled.
     */
    private void showEveryTypeItem(final LiveRoomData data, final Context context) {
        List<LiveRoomData> reply = data.getReplies();
        final LiveRoomData.MediasBean detailMedias = data.getMedias();
        if (detailMedias != null) {
            mMediaLay.setVisibility(View.VISIBLE);
            final String type = detailMedias.getType();
            final String url = detailMedias.getUrl();
            final String times = detailMedias.getTimes();
            // For audio, hides the image and overlay and calls addSingleAudioView to put a player
            // into mFlAudio. The call passes the list, title, url, the post id as articleId, the
            // times string and audioType set to true.
            if ("audio".equals(type)) {
                mFlAudio.setVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
                mIvMedia.setVisibility(View.GONE);
                HashMap<String,Object> audioParams = new HashMap<>();
                audioParams.put("recyclerView",mRecyclerView);
                audioParams.put("container",mFlAudio);
                audioParams.put("title",mTitle);
                audioParams.put("url",url);
                audioParams.put("articleId",data.getId());
                audioParams.put("times",times);
                audioParams.put("audioType",true);
                RouterDataManager.doMusicMethod(context,"addSingleAudioView",audioParams);

            } else if ("video".equals(type)) {
                // For video, shows the cover image with the mIvMedia overlay on top and hides the
                // audio frame.
                mFlAudio.setVisibility(View.GONE);
                mImage.setVisibility(View.VISIBLE);
                mIvMedia.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mImage, detailMedias.getCoverImg(), 0, false);


                // Tapping the cover starts VideoActivity with the url, the current mTitle, the
                // cover URL and the size, using the same extra keys that VideoActivity.initView
                // reads.
                mImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent videoIntent = new Intent(context, VideoActivity.class);
                        videoIntent.putExtra(VideoActivity.URL, url);
                        videoIntent.putExtra(VideoActivity.TITLE, mTitle);
                        videoIntent.putExtra(VideoActivity.COVERVIEW, detailMedias.getCoverImg());
                        videoIntent.putExtra(VideoActivity.SIZE, detailMedias.getSize());

                        context.startActivity(videoIntent);
                    }
                });
            }
        } else if (CheckUtils.isNoEmptyStr(data.getImage())) {
            // With no media object but a non-empty image, shows the image alone. A tap opens the
            // picture route with a single-item list at index 0.
            mMediaLay.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            mIvMedia.setVisibility(View.GONE);
            mFlAudio.setVisibility(View.GONE);
            ImageUtils.loadImage(context, mImage, data.getImage(), 0, false);
            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> listImg = new ArrayList<>();
                    listImg.add(data.getImage());
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("media_list", listImg);
                    bundle.putInt("cur_index", 0);
                    RouterHelper.open(context, "/detail/picture", RouterHelper.ANIM_FADE, bundle);
                }
            });
        } else {
            // Neither media nor an image, so the whole media area is hidden.
            mMediaLay.setVisibility(View.GONE);
        }

        mContent.setText(data.getContent());
        // Only the first element of getReplies is shown. A null or empty list hides the reply
        // block.
        if (CheckUtils.isNoEmptyList(reply)) {
            mReplyLay.setVisibility(View.VISIBLE);


            // Only the label and the reply author's name carry text, because the outer parts are
            // passed as empty strings.
            mReplyName.setText(getFinalContent(context, "", reply.get(0).getUserName(), ""));
            mReplyContent.setText(reply.get(0).getContent());
            if (CheckUtils.isNoEmptyStr(reply.get(0).getImage())) {
                ImageUtils.loadImage(context, mReplyImage, reply.get(0).getImage(), 0, false);
                mReplyImage.setVisibility(View.VISIBLE);
            } else {
                mReplyImage.setVisibility(View.GONE);
            }
        } else {
            mReplyLay.setVisibility(View.GONE);
        }

    }


    /**
     * Wraps replyFirst, a fixed reply label, replyTo and replyLast in four font tags, each with
     * its own colour, and parses the markup with Html.fromHtml. It matches the chat holder's
     * version except for the colour used for replyTo.
     */
    private Spanned getFinalContent(Context context, String replyFirst, String replyTo, String replyLast) {
        int replyToColor = context.getResources().getColor(R.color.theme_color);
        String replyToColorStr = "#222222";
        StringBuffer finalString = new StringBuffer();
        String first = "<font " + "color=" + "'" + replyToColorStr + "' " + " >" + replyFirst + "</font>";
        finalString.append(first);
        String second = "<font " + "color=" + "'" + replyToColor + "' >" + "回复：" + "</font>";
        finalString.append(second);
        String third = "<font color=" + "'#000000' >" + replyTo + "</font>";
        finalString.append(third);
        String last = "<font " + "color=" + "'#AFAFAF' >" + replyLast + "</font>";
        finalString.append(last);
        //将HTML实例化
        Spanned finalContent = Html.fromHtml(finalString.toString());

        return finalContent;

    }

}
