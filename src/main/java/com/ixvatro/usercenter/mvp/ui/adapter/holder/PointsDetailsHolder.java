/*
 * Binds one daily points task: its name, its score string and a "number/limit" progress text. The
 * first character of the progress text is colored one way when the two counts are equal and
 * another way when they differ. The divider is removed on the last row, judged from a static row
 * count set in newInstance. The constructor is private, so newInstance is the only way to create
 * this holder.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.MyPointsData;

public class PointsDetailsHolder extends BaseViewHolder<MyPointsData.ItemBean.DailyListBean> {

    private PointsDetailsHolder(View view) {
        super(view);
    }

    /**
     * Shared by all instances of this holder and overwritten by each newInstance call.
     */
    private static int mSize;
    private TextView mTvBehavior;
    private TextView mTvLimit;
    private TextView mTvScore;
    private View view_div;

    @Override
    public void initView(View itemView) {
        mTvBehavior = itemView.findViewById(R.id.tv_detials_behavior);
        mTvLimit = itemView.findViewById(R.id.tv_detials_limit);
        mTvScore = itemView.findViewById(R.id.tv_detials_score);
        view_div = itemView.findViewById(R.id.view_div);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setView(MyPointsData.ItemBean.DailyListBean model, int position, Context context) {
        mTvBehavior.setText(model.getName());
        mTvScore.setText(model.getScoreStr());
        String number = model.getNumber();
        String numberLimit = model.getNumberLimit();

        // The text is built before the emptiness check, so it is set even when either count is
        // empty. Only the coloring requires both counts to be non-empty.
        SpannableStringBuilder style = new SpannableStringBuilder(number + "/" + numberLimit);
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(numberLimit)) {
            // The counts are compared as strings. For example, "3" and "3" take the first color,
            // while "1" and "3" take the second.
            if (number.equals(numberLimit)) {
                // The span runs from index 0 to 1, so it covers only the first character. For
                // "3/5" the "3" is colored, and for "12/20" only the "1" is colored.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#E71823")), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvLimit.setText(style);

        // With mSize 5, position 4 gets GONE. This removes the divider's space entirely, so the
        // last row is shorter by the divider's height.
        if (position == mSize-1){
            view_div.setVisibility(View.GONE);
        }else {
            view_div.setVisibility(View.VISIBLE);
        }
    }

    public static PointsDetailsHolder newInstance(Context context, ViewGroup parent,int size) {
        mSize = size;
        return new PointsDetailsHolder(LayoutInflater.from(context).inflate(R.layout.item_points_details, parent, false));
    }
}
