/*
 * Binds red packet history records into rows using a single view type. Each row shows the activity
 * name, a deadline and an amount. Status 0 shows a check button that passes the row's position and
 * activity id to CheckListener. Statuses 1 to 3 instead show a text label.
 */
package com.ixvatro.pay.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.RedPackageHist;

public class RedPackageHisAdapter extends BaseQuickAdapter<RedPackageHist, RedPackageHisAdapter.RedPackageHisViewHolder> {

    private Context mContext;

    public RedPackageHisAdapter(Context context) {
        // Passes null as the initial data, so rows come only from data handed to the base adapter
        // later.
        super(null);
        mContext = context;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected RedPackageHisViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RedPackageHisViewHolder(LayoutInflater.from(mContext).inflate(R.layout.redpackage_his_item, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(RedPackageHisViewHolder helper, RedPackageHist item, int adjPosition) {
        helper.mName.setText(item.getActivityName());
        // The end time is prefixed with "截止", and on the next line the amount gets the suffix "元",
        // so 5 shows "5元".
        helper.mTime.setText("截止" + item.getEndTime());
        helper.mAmount.setText(item.getAmount() + "元");
        int status = item.getStatus();
        // Only status 0 can be acted on. Every other value hides the button and shows the status
        // label instead.
        if (status == 0) {
            helper.mCheck.setVisibility(View.VISIBLE);
            helper.mStatus.setVisibility(View.GONE);
            // The listener is set again on every bind because holders are recycled. It captures
            // this binding's adjPosition and item. checkListener is read at click time, so a
            // listener set after binding still receives clicks.
            helper.mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        checkListener.onClick(adjPosition, item.getActivityId());
                    }
                }
            });
        } else {
            helper.mCheck.setVisibility(View.GONE);
            helper.mStatus.setVisibility(View.VISIBLE);
            // Statuses 1, 2 and 3 map to "已领取", "领取中" and "已过期". Any other nonzero status shows
            // the label without setting its text.
            if (status == 1) {
                helper.mStatus.setText("已领取");
            } else if (status == 2) {
                helper.mStatus.setText("领取中");
            } else if (status == 3) {
                helper.mStatus.setText("已过期");
            }
        }
    }

    class RedPackageHisViewHolder extends BaseViewHolder {

        private TextView mName;
        private TextView mTime;
        private TextView mAmount;
        private TextView mCheck;
        private TextView mStatus;

        public RedPackageHisViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mTime = itemView.findViewById(R.id.time);
            mAmount = itemView.findViewById(R.id.amount);
            mCheck = itemView.findViewById(R.id.check);
            mStatus = itemView.findViewById(R.id.status);
        }
    }

    /**
     * While this is null, tapping the check button does nothing.
     */
    private CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface CheckListener {
        /**
         * position is the adjusted position the base adapter passed to onBindDefViewHolder. id is
         * the record's activity id.
         */
        public void onClick(int position, String id);
    }
}
