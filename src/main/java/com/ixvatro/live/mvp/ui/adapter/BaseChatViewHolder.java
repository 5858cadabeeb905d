/*
 * Binds one LiveRoomData chat message to a list row. The row shows the avatar, name, local time,
 * text, an optional image, an optional quoted parent message, a role label and a pinned marker.
 * setUserOpenId should be called before setView, because setView compares that id with the
 * message's open id to pick the name colour. Tapping the message image opens the picture route
 * with that single image. getFinalContent builds the styled header for the quoted reply.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;

public class BaseChatViewHolder extends BaseViewHolder {
    /**
     * Values of LiveRoomData.getUserType that get a role label. Any other value clears the label.
     */
    public static final String USER_TYPE_GUEST = "guest";//嘉宾
    public static final String USER_TYPE_HOST = "host";//主持人
    private ImageView mUserIcon;
    public TextView mUserName;
    private TextView mDate;
    private TextView mContent;
    private ImageView mImage;
    private TextView mReplyContent;
    private ImageView mReplyImage;
    private TextView mUserType;
    private View mTopImage;
    private View mReplyLay;
    private TextView mReplyName;
    /**
     * Open id of the current user. When it is set and equals the message's getUserOpenId, setView
     * colours the name differently. It stays null until setUserOpenId is called.
     */
    private String userOpenId;

    public BaseChatViewHolder(View itemView) {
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
        mReplyLay = itemView.findViewById(R.id.replyLay);
        mReplyName = itemView.findViewById(R.id.replyName);
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public void setView(Context context, final LiveRoomData data, boolean isTopName) {
        // The mine_avatar drawable is passed as the placeholder for the avatar load.
        ImageUtils.loadImage(context, mUserIcon, data.getUserIcon(), R.drawable.mine_avatar, false, true);

        mUserName.setText(data.getUsername());
        // Converts the message's UTC date string into local time formatted as yyyy-MM-dd HH:mm.
        mDate.setText(TimeUtils.utc2Local(data.getDate(), "yyyy-MM-dd HH:mm"));
        final LiveRoomData reply = data.getParent();

        mContent.setText(data.getContent());
        // Both branches set visibility because row views are recycled and would otherwise keep the
        // state of the previously bound message.
        if (CheckUtils.isNoEmptyStr(data.getImage())) {
            mImage.setVisibility(View.VISIBLE);

            ImageUtils.loadImage(context, mImage, data.getImage(), 0, false);
        } else {
            mImage.setVisibility(View.GONE);
        }

        // A non-null parent means this message quotes another one. The parent's name, text and
        // optional image fill the reply block.
        if (reply != null) {
            mReplyLay.setVisibility(View.VISIBLE);
            // Only the reply label and the parent's name carry text here, because the first and
            // last parts are passed as empty strings.
            mReplyName.setText(getFinalContent(context, "", reply.getUsername(), ""));
            mReplyContent.setText(reply.getContent());
            if (CheckUtils.isNoEmptyStr(reply.getImage())) {
                ImageUtils.loadImage(context, mReplyImage, reply.getImage(), 0, false);
                mReplyImage.setVisibility(View.VISIBLE);
            } else {
                mReplyImage.setVisibility(View.GONE);
            }
        } else {
            mReplyLay.setVisibility(View.GONE);
        }
        // The labels are the Chinese words for guest and host. Unknown or null types fall through
        // to an empty label.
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

        // The listener is attached even when the image is hidden. It opens the picture route with
        // a one-item media_list and cur_index 0.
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

        // The user's own messages, matched by open id, get a distinct name colour. An empty or
        // unset userOpenId matches no message.
        if (!TextUtils.isEmpty(userOpenId) && userOpenId.equals(data.getUserOpenId())) {
            mUserName.setTextColor(Color.parseColor("#7490DC"));
        } else {
            mUserName.setTextColor(Color.parseColor("#333333"));
        }

    }
    /**
     * Wraps replyFirst, a fixed reply label, replyTo and replyLast in four font tags, each with
     * its own colour, and parses the result with Html.fromHtml into a styled Spanned. For example,
     * with replyFirst and replyLast empty and replyTo "user1", the visible text is "回复：user1".
     */
    private Spanned getFinalContent(Context context, String replyFirst, String replyTo, String replyLast) {
        int replyToColor = context.getResources().getColor(R.color.theme_color);
        String replyToColorStr = "#222222";
        StringBuffer finalString = new StringBuffer();
        String first = "<font " + "color=" + "'" + replyToColorStr + "' " + " >" + replyFirst + "</font>";
        finalString.append(first);
        String second = "<font " + "color=" + "'" + replyToColor + "' >" + "回复：" + "</font>";
        finalString.append(second);
        String third = "<font color=" + "'#666666' >" + replyTo + "</font>";
        finalString.append(third);
        String last = "<font " + "color=" + "'#AFAFAF' >" + replyLast + "</font>";
        finalString.append(last);
        //将HTML实例化
        Spanned finalContent = Html.fromHtml(finalString.toString());

        return finalContent;
    }


}
