/*
 * Binds one question row: the asker's name, subject and question time, plus a reply block with the
 * answering organisation, reply text and reply time. setView fills every TextView, shows the
 * status icon only for handle state 1, and hides the reply block when there is no reply text.
 * Tapping the row hands the item's id, type, system code and share URL to DispatchContentHelper to
 * open its detail page.
 */
package com.ixvatro.ask.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.ask.R;
import com.ixvatro.ask.bean.AskNewsData;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;

public class BaseTypeAskReplyViewHolder extends BaseViewHolder<AskNewsData> {
    public static final int LAYOUT_ID = R.layout.ask_item_reply;

    private RoundImageView mAvatar;
    private ImageView mAskStatus;
    private TextView mNickName;
    private TextView mContent;
    private RelativeLayout mReplayLay;
    private TextView mReplyName;
    private TextView mReplyContent;
    private TextView mTime;
    private TextView mReplyTime;

    /**
     * Caches all child views; initView calls it before any setView.
     */
    private void bindViews() {
        mAvatar = (RoundImageView) findViewById(R.id.avatar);
        mAskStatus = (ImageView) findViewById(R.id.askStatus);
        mNickName = (TextView) findViewById(R.id.nickName);
        mContent = (TextView) findViewById(R.id.content);
        mReplayLay = (RelativeLayout) findViewById(R.id.replayLay);
        mReplyName = (TextView) findViewById(R.id.replyName);
        mReplyContent = (TextView) findViewById(R.id.replyContent);
        mTime = (TextView) findViewById(R.id.time);
        mReplyTime = (TextView) findViewById(R.id.replyTime);
    }

    private BaseTypeAskReplyViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseTypeAskReplyViewHolder newInstance(Context context, ViewGroup viewGroup) {
        return new BaseTypeAskReplyViewHolder(getLayoutView(context, viewGroup, LAYOUT_ID));
    }

    @Override
    public void initView(View itemView) {
        bindViews();
    }

    @Override
    public void setView(final AskNewsData askNewsData, int position, final Context context) {
        // The reply TextViews are filled even when the block is about to be hidden, so a hidden
        // block still holds this item's text.
        mNickName.setText(askNewsData.getNickName());
        mContent.setText(askNewsData.getSubject());
        mReplyName.setText(askNewsData.getAsOrgName());
        mReplyContent.setText(askNewsData.getAsContent());
        mTime.setText(askNewsData.getQuestionTime());
        mReplyTime.setText(askNewsData.getAsDateline());
        // Any handle state other than 1 hides the icon; both branches set visibility, so a
        // recycled row never keeps the previous item's state.
        if (1 == askNewsData.getHandleState()) {
            // 已办结
            mAskStatus.setVisibility(View.VISIBLE);
        } else {
            mAskStatus.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and empty text alike, so a question with no reply text
        // shows no reply block.
        if (TextUtils.isEmpty(askNewsData.getAsContent())) {
            mReplayLay.setVisibility(View.GONE);
        } else {
            mReplayLay.setVisibility(View.VISIBLE);
        }


        // Replaced on every bind so the click targets the current item; the fifth and last
        // arguments are passed as an empty string and null.
        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                DispatchContentHelper.openDetail(context, askNewsData.getId(), askNewsData.getType(),
                        askNewsData.getSysCode(), "",
                        askNewsData.getShareUrl(), null);
            }
        });
    }

}
