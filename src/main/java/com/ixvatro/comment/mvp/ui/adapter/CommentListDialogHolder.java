/*
 * Binds one CommentData to a row of the comment dialog list: avatar, name, time, text, like count
 * and an optional quoted parent comment. The whole row opens CommentManager.comment for that
 * comment, and the like-count view also serves as the praise button. Unlike the main comment
 * holder, the count changes only after CommentManager.phraiseComment reports success.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;

public class CommentListDialogHolder extends BaseViewHolder {
    private final RoundImageView mRiDialogHead;
    private final TextView mTvUser;
    private final TextView mTvDes;
    private final TextView mTvUserReply;
    private final TextView mTvTimeReply;
    private final TextView mTvDesReply;
    private final TextView mTvTime;
    private final TextView mTvDialogFabulous;
    private final TextView mTvDialogComment;
    private final RelativeLayout mRlReply;

    public CommentListDialogHolder(View view, String sysCode) {
        super(view);
        mRiDialogHead = view.findViewById(R.id.ri_dialog_head);
        mTvUser = view.findViewById(R.id.tv_user);
        mTvDes = view.findViewById(R.id.tv_des);
        mTvUserReply = view.findViewById(R.id.tv_user_reply);
        mTvTimeReply = view.findViewById(R.id.tv_time_reply);
        mTvDesReply = view.findViewById(R.id.tv_des_reply);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvDialogFabulous = view.findViewById(R.id.tv_dialog_fabulous);
        mTvDialogComment = view.findViewById(R.id.tv_dialog_comment);
        mRlReply = view.findViewById(R.id.rl_reply);
    }

    public static CommentListDialogHolder newInstance(Context context, ViewGroup parent, String sysCode) {
        return new CommentListDialogHolder(LayoutInflater.from(context).inflate(R.layout.fragment_item_list_dialog_item, parent, false),sysCode);
    }

    public void setView(final Context context, final CommentData commentData, boolean showArticle) {
        ImageUtils.loadImage(context, mRiDialogHead, commentData.getUserIcon(), R.drawable.mine_avatar,false,true);
        // Concatenating with an empty string always hands setText a String, so a null name appears
        // as the text null.
        mTvUser.setText(""+commentData.getUserName());
        mTvTime.setText(TimeUtils.getNewsTime(commentData.getDate()));
        mTvDes.setText(commentData.getContent());
        // Shows the server count only; no locally recorded praise count is merged in.
        setPhraiseNum(commentData.getLikes(), mTvDialogFabulous);

        // A parent comment marks a reply and fills the quoted block; without one, the block is
        // hidden so a recycled row does not keep an earlier quote.
        if (commentData.getParent() != null) {
            mRlReply.setVisibility(View.VISIBLE);
            CommentData reply = commentData.getParent();
            mTvUserReply.setText(reply.getUserName());
            mTvDesReply.setText(reply.getContent());
            mTvTimeReply.setText(TimeUtils.getNewsTime(reply.getDate()));
        } else {
            mRlReply.setVisibility(View.GONE);
        }
        // Set on every bind, which replaces the listener left from the row's previous item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentManager.comment(context, commentData.getArticleId(), commentData.getSysCode(), commentData.getCategoryId(), "", commentData, true, false, "");
            }
        });
        // An already praised comment shows the selected, disabled, highlighted state and gets no
        // new click listener.
        if(CommentManager.isPhraise(commentData.getId())!=null){
            mTvDialogFabulous.setSelected(true);
            mTvDialogFabulous.setEnabled(false);
            setPraiseNumColor(context, mTvDialogFabulous, true);
        }else {
            mTvDialogFabulous.setSelected(false);
            mTvDialogFabulous.setEnabled(true);
            setPraiseNumColor(context, mTvDialogFabulous, false);
            // Clicking disables the control first, so a second tap cannot send another request
            // while this one is pending; the request carries likes + 1.
            mTvDialogFabulous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvDialogFabulous.setEnabled(false);
                    CommentManager.phraiseComment(context, commentData.getArticleId(), commentData.getId(), commentData.getLikes() + 1, new CommentManager.OnPhraiseCallBack() {
                        @Override
                        public void onSuccess(boolean flag) {
                            // On success, the count, colour and selected state switch to praised
                            // (41 likes becomes 42), and the control stays disabled.
                            setPhraiseNum(commentData.getLikes() + 1, mTvDialogFabulous);
                            setPraiseNumColor(context, mTvDialogFabulous, true);
                            mTvDialogFabulous.setSelected(true);
                        }

                        @Override
                        public void onFailed() {
                            // On failure, the control is enabled again and the count is left
                            // unchanged.
                            mTvDialogFabulous.setEnabled(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Same thresholds as the main holder's formatter, except that 0 produces a single space rather
     * than an empty string. For example, 150 gives "150" and 1,250,000 gives "125万".
     */
    public static void setPhraiseNum(int comment, TextView tvNum) {
        String tmp = "";
        if (comment == 0) {
            tmp = " ";
        } else if (comment >= 100000000) {
            tmp = "过亿";
        } else if (comment >= 1000000) {
            tmp = comment / 10000 + "万";
        } else if (comment > 0) {
            tmp = "" + comment;
        }
        tvNum.setText(tmp);
    }

    /**
     * Theme colour marks a praised comment; #afafaf grey marks one not yet praised.
     */
    private void setPraiseNumColor(Context context, TextView textView, boolean state) {
        if (state) {
            textView.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            textView.setTextColor(Color.parseColor("#afafaf"));
        }
    }
}
