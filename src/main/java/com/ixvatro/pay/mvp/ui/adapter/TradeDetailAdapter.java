/*
 * Lists trade records, showing each one's amount, payment type and creation time. The time is
 * formatted on two lines, date above clock. The amount's colour follows its sign: amounts starting
 * with "-" are drawn dark, all others orange.
 */
package com.ixvatro.pay.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonview.widget.recycler.basequick.BaseQuickAdapter;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.TradeItem;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeDetailAdapter extends BaseQuickAdapter<TradeItem, TradeDetailAdapter.TradeDetailVH> {

    private Context mContext;

    public TradeDetailAdapter(Context context) {
        super(null);
        mContext = context;
    }

    @Override
    protected TradeDetailVH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TradeDetailVH(LayoutInflater.from(mContext).inflate(R.layout.item_trade_detail, parent, false));
    }

    @Override
    protected void onBindDefViewHolder(TradeDetailVH helper, TradeItem item, int adjPosition) {
        helper.mAmount.setText(item.getTradeAmount());
        helper.mLog.setText(item.getPayType());
        helper.mDate.setText(formatTime(item.getCreateTime()));
        // The isEmpty check guards against null before startsWith. For example "-20" gets the dark
        // colour, while "20", an empty string or null get the orange.
        if(!TextUtils.isEmpty(item.getTradeAmount())  && item.getTradeAmount().startsWith("-")) {
            helper.mAmount.setTextColor(Color.parseColor("#4E1312"));
        } else {
            helper.mAmount.setTextColor(Color.parseColor("#FFA100"));
        }

    }

    class TradeDetailVH extends BaseViewHolder {

        TextView mAmount;
        TextView mLog;
        TextView mDate;

        public TradeDetailVH(@NonNull View itemView) {
            super(itemView);
            mAmount = itemView.findViewById(R.id.amount);
            mLog = itemView.findViewById(R.id.log);
            mDate = itemView.findViewById(R.id.date);
        }
    }



    /**
     * Turns the time string into epoch milliseconds with TimeUtils.utc2Long, then formats it with
     * a line break between date and time. The formatter uses the default locale and time zone. Any
     * exception is printed and the result is "", which leaves the date cell blank.
     */
    public String formatTime(String date) {
        SimpleDateFormat formatter;
        String time = "";
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
            time = formatter.format(new Date(TimeUtils.utc2Long(date)));
        } catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return 0;
    }
}
