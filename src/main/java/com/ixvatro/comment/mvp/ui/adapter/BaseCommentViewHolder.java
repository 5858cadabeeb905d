/*
 * Binds one CommentData to a row of the comment list: author, avatar, relative time, body, an
 * optional quoted parent comment, and either an article link or a praise control. newInstance
 * inflates the row, and the constructor looks up each child view once so setView can run again for
 * every recycled row. Because recycled views keep the previous item's state, each visibility
 * choice in setView is set in both of its branches. Praise state is read from
 * CommentManager.isPhraise, and clicks are sent back through CommentManager.phraiseComment.
 */
package com.ixvatro.comment.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentPhraise;
import com.ixvatro.comment.manager.CommentManager;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;

public class BaseCommentViewHolder extends BaseViewHolder {
    private ImageView mAvatar;
    private TextView mNickName;
    private TextView mDate;
    private LinearLayout mPraiseLayout;
    private ImageView mPraise;
    private TextView mPraiseNum;
    private TextView mContent;
    private RelativeLayout mReplayLay;
    private TextView mReplyName;
    private TextView mReplyDate;
    private TextView mReplyContent;
    private RelativeLayout mArticleLay;
    private TextView mTitle;
    /**
     * Compared with the literal "threads" in setView; for that value no row click is attached when
     * the article block is hidden.
     */
    private String sysCode;

    public BaseCommentViewHolder(View view,String sysCode) {
        super(view);
        mAvatar = view.findViewById(R.id.avatar);
        mNickName = view.findViewById(R.id.nickName);
        mDate = view.findViewById(R.id.date);
        mPraiseLayout = view.findViewById(R.id.praise_layout);
        mPraise = view.findViewById(R.id.phraise);
        mPraiseNum = view.findViewById(R.id.phraiseNum);
        mContent = view.findViewById(R.id.content);
        mReplayLay = view.findViewById(R.id.replayLay);
        mReplyName = view.findViewById(R.id.replyName);
        mReplyDate = view.findViewById(R.id.replyDate);
        mReplyContent = view.findViewById(R.id.replyContent);
        mArticleLay = view.findViewById(R.id.articleLay);
        mTitle = view.findViewById(R.id.title);
        this.sysCode = sysCode;
    }

    /**
     * Inflates comment_item without attaching it to the parent, since the RecyclerView attaches
     * the row itself; sysCode is passed to the constructor unchanged.
     */
    public static BaseCommentViewHolder newInstance(Context context, ViewGroup parent, String sysCode) {
        return new BaseCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false),sysCode);
    }

    public void setView(Context context, final CommentData commentData, boolean showArticle) {
        mNickName.setText(commentData.getUserName());
        ImageUtils.loadImage(context, mAvatar, commentData.getUserIcon(), R.drawable.mine_avatar,false,true);
        mDate.setText(TimeUtils.getNewsTime(commentData.getDate()));
        mContent.setText(commentData.getContent());

        // A non-null parent marks this comment as a reply, and the parent's name, text and time
        // fill the quoted block; otherwise the block is hidden.
        if (commentData.getParent() != null) {
            mReplayLay.setVisibility(View.VISIBLE);
            CommentData reply = commentData.getParent();
            mReplyName.setText(reply.getUserName());
            mReplyContent.setText(reply.getContent());
            mReplyDate.setText(TimeUtils.getNewsTime(reply.getDate()));
        } else {
            mReplayLay.setVisibility(View.GONE);
        }

        // In article mode, clicks on the title block call DispatchContentHelper.openDetail with
        // the article id, type, sysCode and category stored on this comment.
        if (showArticle) {
            mArticleLay.setVisibility(View.VISIBLE);
            mTitle.setText(commentData.getTitle());
            mArticleLay.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    DispatchContentHelper.openDetail(context,commentData.getArticleId(),commentData.getArticleType(),
                            commentData.getSysCode(),commentData.getCategoryId(),"",null);
                }
            });
        } else {
            mArticleLay.setVisibility(View.GONE);
            // Outside article mode, a tap on the whole row passes this comment itself to
            // CommentManager.comment, unless the holder's sysCode is "threads".
            if (!"threads".equals(sysCode)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentManager.comment(context, commentData.getArticleId(), commentData.getSysCode(), commentData.getCategoryId(), "", commentData, true, false, "");
                    }
                });
            }
        }


        // Praise icon and count appear only outside article mode.
        if (showArticle) {
            mPraise.setVisibility(View.GONE);
            mPraiseNum.setVisibility(View.GONE);
        } else {
            mPraise.setVisibility(View.VISIBLE);
            mPraiseNum.setVisibility(View.VISIBLE);
            // A non-null record means this comment was already praised, so the control is disabled
            // and shows the larger of the server count and the recorded count. For example, likes
            // 5 and recorded 6 shows 6, so a praise the server has not yet counted is still shown.
            final CommentPhraise commentPhraise = CommentManager.isPhraise(commentData.getId());
            if (commentPhraise != null) {
                mPraiseLayout.setEnabled(false);
                mPraise.setSelected(true);
                mPraiseNum.setTextColor(context.getResources().getColor(R.color.theme_color));
                if (commentData.getLikes() >= commentPhraise.getNum()) {
                    setPhraiseNum(commentData.getLikes(), mPraiseNum);
                } else {
                    setPhraiseNum(commentPhraise.getNum(), mPraiseNum);
                }
                setPraiseNumColor(context, mPraiseNum, true);
                mPraiseLayout.setClickable(true);
                mPraiseLayout.setOnClickListener(null);
            } else {
                setPhraiseNum(commentData.getLikes(), mPraiseNum);
                setPraiseNumColor(context, mPraiseNum, false);
                mPraiseLayout.setEnabled(true);
                mPraise.setSelected(false);
                // Optimistic praise: the click disables the layout and shows likes + 1 in the
                // highlight colour at once, then sends likes + 1 to CommentManager.phraiseComment.
                // Success selects the icon; failure only re-enables the layout so it can be tapped
                // again.
                mPraiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPraiseLayout.setEnabled(false);
                        setPhraiseNum(commentData.getLikes() + 1, mPraiseNum);
                        setPraiseNumColor(context, mPraiseNum, true);
                        CommentManager.phraiseComment(context, commentData.getArticleId(), commentData.getId(), commentData.getLikes() + 1,
                                new CommentManager.OnPhraiseCallBack() {
                                    @Override
                                    public void onSuccess(boolean flag) {
                                        mPraise.setSelected(true);
                                    }

                                    @Override
                                    public void onFailed() {
                                        mPraiseLayout.setEnabled(true);
                                    }
                                });

                    }
                });
            }
        }
    }



    /**
     * Formats a count for display. 0 gives an empty string; 1 to 999,999 gives the plain digits.
     * 1,000,000 to 99,999,999 gives the count divided by 10,000 with the 万 suffix, truncated, so
     * 2,345,678 becomes 234万. 100,000,000 or more gives a fixed label. Negative counts fall
     * through every branch and also give an empty string.
     */
    public static void setPhraiseNum(int comment, TextView tvNum) {
        String tmp = "";
        if (comment == 0) {
            tmp = "";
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
     * Theme colour marks a praised comment; a fixed grey marks one not yet praised.
     */
    private void setPraiseNumColor(Context context, TextView textView, boolean state) {
        if (state) {
            textView.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            textView.setTextColor(Color.parseColor("#afafaf"));
        }
    }
}
