/*
 * Binds detail comments into rows for a BaseQuickAdapter, each row showing author, time, text, an
 * optional image and an optional quoted parent comment. selfUserId holds the open id from the user
 * router. updateUserId refreshes it and redraws only when it changes, and getDefItemViewType
 * compares each comment's open id against it. setData and addData replace or extend mData,
 * handling null and empty input. The nested holder classes inflate and fill the row views and link
 * image taps to the picture viewer route.
 */
package com.ixvatro.detail.mvp.ui.activity.topic;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.RoundImageView;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.detail.R;
import com.ixvatro.detail.bean.DetailCommentData;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

class TopicCouponCommentAdapter extends BaseQuickAdapter<DetailCommentData, BaseViewHolder> {

    private static final int TYPE_EXCEPTION = -1;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    /**
     * Starts as "" and stays "" while the router returns no open id. Because getDefItemViewType
     * skips empty ids, a logged-out user owns no rows.
     */
    private String selfUserId = "";

    public TopicCouponCommentAdapter(Context context) {
        super(null);
        // mContext is set before updateUserId because that call passes it to the router.
        mContext = context;
        updateUserId();
    }

    public void updateUserId() {
        Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        String userId;
        if (op != null) {
            userId = (String) op;
        } else {
            userId = "";
        }
        // Redraws only on a real change, so repeated calls from onResume with the same user do not
        // rebind the list.
        if (!userId.equals(selfUserId)){
            selfUserId = userId;
            notifyDataSetChanged();
        }
    }

    public void setData(List<DetailCommentData> data) {
        // The adapter keeps the caller's list itself rather than a copy. A null list becomes an
        // empty one so later getData and addData calls have a list to use.
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    public void addData(List<DetailCommentData> data) {
        // A null or empty page is ignored, and no redraw happens.
        if (CheckUtils.isEmptyList(data)) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected int getDefItemViewType(int position) {
        DetailCommentData model = mData.get(position);
        // Any holderViewFlag other than 1 yields -1. For flag 1, a row is TYPE_RIGHT only when its
        // non-empty open id equals selfUserId. For example, "u1" against "u1" gives 2, and ""
        // against "" gives 1.
        if (1 != model.getHolderViewFlag()) {
            return TYPE_EXCEPTION;
        } else {
            if (!TextUtils.isEmpty(model.getUserOpenId()) && model.getUserOpenId().equals(selfUserId)) {
                return TYPE_RIGHT;
            } else {
                return TYPE_LEFT;
            }
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a LeftViewHolder, which is what makes the cast in
        // onBindDefViewHolder hold.
        return LeftViewHolder.create(mContext);
    }

    @Override
    protected void onBindDefViewHolder(BaseViewHolder helper, DetailCommentData item, int adjPosition) {
        ((LeftViewHolder) helper).setView(mContext, item,false);
    }

    private static class ViewHolder extends BaseViewHolder{
        private RoundImageView mUserIcon;
        private TextView mUserType;
        private TextView mUserName;
        private TextView mDate;
        private TextView mContent;
        private PImageView mImage;
        private RelativeLayout mReplyLay;
        private TextView mReplyName;
        private TextView mReplyContent;
        private PImageView mReplyimage;
        public ViewHolder(View view) {
            super(view);
            mUserIcon = view.findViewById(R.id.userIcon);
            mUserType=view.findViewById(R.id.userType);
            mUserName=view.findViewById(R.id.userName);
            mDate=view.findViewById(R.id.date);
            mContent=view.findViewById(R.id.content);
            mImage=view.findViewById(R.id.image);
            mReplyLay=view.findViewById(R.id.replyLay);
            mReplyName=view.findViewById(R.id.replyName);
            mReplyContent=view.findViewById(R.id.replyContent);
            mReplyimage=view.findViewById(R.id.replyimage);
        }

        public void setView(Context context, DetailCommentData model,boolean  isLeft){
            ImageUtils.loadImage(context, mUserIcon, model.getUserIcon(), R.drawable.mine_avatar, false, true);
            mUserName.setText(model.getUserName());
            mDate.setText(TimeUtils.getNewsTime(model.getDate()));
            mContent.setText(model.getContent());
            if (CheckUtils.isNoEmptyStr(model.getImage())){
                mImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(context, mImage, model.getImage(), 0, false);
            }else{
                mImage.setVisibility(View.GONE);
            }
            // The parent comment fills the quoted reply block. When there is no parent, the whole
            // block is hidden.
            final DetailCommentData reply = model.getParent();
            if (reply!=null){
                mReplyLay.setVisibility(View.VISIBLE);
                mReplyName.setText(getFinalReplyName(context,reply.getUserName()));
                mReplyContent.setText(reply.getContent());
                if (CheckUtils.isNoEmptyStr(reply.getImage())){
                    ImageUtils.loadImage(context, mReplyimage, reply.getImage(), 0, false);
                    mReplyimage.setVisibility(View.VISIBLE);
                }else{
                    mReplyimage.setVisibility(View.GONE);
                }
            }else{
                mReplyLay.setVisibility(View.GONE);
            }
            // Both images get tap handlers. For the parent image, clickImage returns without
            // attaching one when there is no parent.
            clickImage(mImage,model,context);
            clickImage(mReplyimage,reply,context);
        }
        private void clickImage(ImageView imageView, final DetailCommentData data, final Context context) {
            if (data ==null||imageView == null)
                return;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> mediaUrls = new ArrayList<>();
                    // data here is still the comment parameter, because the local Bundle with the
                    // same name is declared only on the next line. Reordering these lines would
                    // change which variable is meant.
                    mediaUrls.add(data.getImage());
                    Bundle data = new Bundle();
                    data.putStringArrayList("media_list", mediaUrls);
                    // The viewer receives a one-item list, so the start index is always 0.
                    data.putInt("cur_index", 0);
                    RouterHelper.open(context, "/detail/picture", RouterHelper.ANIM_FADE, data);
                }
            });

        }

        private Spanned getFinalReplyName(Context context, String nickName) {
            // getColor returns a packed ARGB int, which is inserted into the markup as its decimal
            // value. The label uses the theme color, and the nickname uses #666666.
            int color = context.getResources().getColor(R.color.theme_color);
            String finalHtmlStr = "<font color='"+color+"' "+ ">回复：" + "</font>" + "<font color='#666666' " +
                    ">" + nickName + "</font>";
            return Html.fromHtml(finalHtmlStr);
        }
    }
    private static class LeftViewHolder extends ViewHolder {

        public LeftViewHolder(View view) {
            super(view);
        }

        public static LeftViewHolder create(Context context) {
            return new LeftViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_coupon_comment_item_left, null, false));
        }
    }

    private static class RightViewHolder extends ViewHolder {

        public RightViewHolder(View view) {
            super(view);
        }

        /**
         * Inflates the right-side row layout, mirroring LeftViewHolder.create.
         */
        public static RightViewHolder create(Context context) {
            return new RightViewHolder(LayoutInflater.from(context).inflate(R.layout.topic_coupon_comment_item_right, null, false));
        }
    }
}
