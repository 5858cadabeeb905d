/*
 * Binds child organization rows, and how a row behaves depends on its govStatus. A row with status
 * "1" shows its subscription count and a follow button, and tapping the row opens "/gov/list" with
 * the item's id. Any other status shows a disabled pending label and has no click action.
 * Following goes through GovSubUtils.subOrNot, which first disables the button, then either
 * updates the item's likes and redraws the whole list, or enables the button again if the request
 * fails.
 */
package com.ixvatro.gov.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.router.callback.RouterDataCallBack;

public class LocalChildAdapter extends BaseQuickAdapter<GovData, LocalChildAdapter.LocalChildViewHolder> {
    private Context mContext;
    private int cPosition = 0;

    public LocalChildAdapter(Context mContext) {
        super(null);
        this.mContext = mContext;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }


    @Override
    protected LocalChildViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LocalChildViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_child_city, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(LocalChildViewHolder helper, GovData item, int adjPosition) {
        helper.mName.setText(item.getName());
        // Compared as a string, so a null status falls into the inactive branch.
        if ("1".equals(item.getGovStatus())) {
            helper.mSubNum.setVisibility(View.VISIBLE);
            // The label is the fixed prefix followed by the item's likes value, for example "订阅数
            // 12".
            helper.mSubNum.setText("订阅数 " + item.getLikes());
            helper.mSub.setBackgroundResource(R.drawable.bg_sub);
            helper.mSub.setTextColor(Color.parseColor("#FFFFFF"));
            // Subscription state is read from GovSubUtils for each bind, so after a refresh the
            // button follows whatever that check returns.
            if (GovSubUtils.isSub(mContext, item.getId())) {
                helper.mSub.setEnabled(false);
                helper.mSub.setText("已关注");
            } else {
                helper.mSub.setEnabled(true);
                helper.mSub.setText("关注");
                // The listener is only attached in the not-subscribed branch; in the subscribed
                // branch the button is disabled instead, which blocks taps from a listener left
                // over on a recycled holder.
                helper.mSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GovSubUtils.subOrNot(mContext, item.getId(), new GovSubUtils.SubStartCallBack() {
                            @Override
                            public void onStart() {
                                // Disables the button when the request begins, so repeated taps
                                // cannot send overlapping requests.
                                helper.mSub.setEnabled(false);

                            }
                        }, new RouterDataCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                // Copies the like count from the response into the item, then
                                // redraws every row so the count and button reflect the new state.
                                GovSubUtils.getLikes(o,item);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(String s) {
                                // On failure only the button is enabled again; the item and its
                                // label stay as they were.
                                helper.mSub.setEnabled(true);
                            }
                        });
                    }
                });
            }
            // NoDoubleClickListener is used so a rapid second tap does not open the list screen
            // twice.
            helper.itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getId());
                    RouterHelper.open(mContext, "/gov/list", bundle);
                }
            });
        } else {
            // The row listener is cleared because holders are recycled, and otherwise an inactive
            // row could keep the navigation set while it showed an active one.
            helper.itemView.setOnClickListener(null);
            helper.mSubNum.setVisibility(View.GONE);
            helper.mSub.setEnabled(false);
            helper.mSub.setText("待开通");
            helper.mSub.setTextColor(Color.parseColor("#AFAFAF"));
            helper.mSub.setBackgroundResource(R.drawable.transparent);
        }
        ImageUtils.loadImage(mContext,helper.mImage,item.getLogo(),R.drawable.default_gov,false);

    }

    /**
     * initView looks up the row views; setView is empty because the adapter binds every field
     * itself.
     */
    static class LocalChildViewHolder extends BaseViewHolder<GovData> {
        public LocalChildViewHolder(View itemView) {
            super(itemView);
        }

        public TextView mName;
        private TextView mSubNum;
        private TextView mSub;
        private ImageView mImage;

        @Override
        public void initView(View itemView) {
            mName = findViewById(R.id.name);
            mSub = findViewById(R.id.sub);
            mSubNum = findViewById(R.id.subNum);
            mImage = findViewById(R.id.image);

        }

        @Override
        public void setView(GovData model, int position, Context mContext) {

        }
    }
}
