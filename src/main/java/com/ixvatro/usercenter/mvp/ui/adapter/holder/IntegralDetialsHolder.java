/*
 * Binds one points-change entry: the reason, the signed score with a color chosen by its sign, and
 * the creation time formatted by TimeUtils. The divider under a row is hidden only for the last
 * position. The last position is worked out from a row count that newInstance stores in a static
 * field before it inflates item_integral_detials.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralDetailsData;

public class IntegralDetialsHolder extends BaseViewHolder<IntegralDetailsData.ItemBean> {

    public IntegralDetialsHolder(View itemView) {
        super(itemView);
    }

    /**
     * Static, so one value is shared by every instance of this holder. Each newInstance call
     * overwrites it, and setView always compares against the latest value.
     */
    private static int mSize;
    private TextView mTvBehavior;
    private TextView mTvGetIntegral;
    private TextView mTvTime;
    private View view_div;

    @Override
    public void initView(View itemView) {
        mTvBehavior = itemView.findViewById(R.id.tv_behavior);
        mTvGetIntegral = itemView.findViewById(R.id.tv_get_integral);
        mTvTime = itemView.findViewById(R.id.tv_time);
        view_div = itemView.findViewById(R.id.view_div);
    }

    @Override
    public void setView(IntegralDetailsData.ItemBean model, int position, Context context) {
        mTvBehavior.setText(model.getReason());
        int score = model.getChangeScore();
        // Zero counts as a gain. A score of 0 shows "+0" in the theme color, while a score of -5
        // shows "-5" in black, because String.valueOf keeps the minus sign.
        if (score > -1) {
            mTvGetIntegral.setTextColor(context.getResources().getColor(R.color.theme_color));
            mTvGetIntegral.setText("+" + score);
        } else {
            mTvGetIntegral.setTextColor(context.getResources().getColor(R.color.black));
            mTvGetIntegral.setText(String.valueOf(score));
        }
        String date = TimeUtils.getDateToString(model.getCreateAt());
        mTvTime.setText(date);

        // With mSize 10, only position 9 hides its divider. INVISIBLE keeps the divider's space,
        // so the last row stays the same height as the others.
        if (position == mSize - 1) {
            view_div.setVisibility(View.INVISIBLE);
        } else {
            view_div.setVisibility(View.VISIBLE);
        }
    }


    public static IntegralDetialsHolder newInstance(Context context, ViewGroup parent, int size) {
        // The size is recorded before inflating, so holders created earlier also see the new value
        // when they are bound again.
        mSize = size;
        return new IntegralDetialsHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_detials, parent, false));
    }
}
