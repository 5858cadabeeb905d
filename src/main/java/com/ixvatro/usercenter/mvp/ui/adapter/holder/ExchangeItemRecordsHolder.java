/*
 * Binds one exchange-record entry into a list row. initView caches the row's child views once, and
 * setView fills them from an ExchangeLogData.ItemBean and installs click handlers each time the
 * row is bound. Tapping the check label opens a QRDialog built from the record's exchange URL and
 * exchange code. Tapping the row background routes to the integral exchange page for that record's
 * goods id. newInstance inflates the item_record layout and wraps it in a new holder.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.ExchangeLogData;
import com.ixvatro.usercenter.mvp.ui.widget.QRDialog;

public class ExchangeItemRecordsHolder extends BaseViewHolder<ExchangeLogData.ItemBean> {

    public ExchangeItemRecordsHolder(View itemView) {
        super(itemView);
    }

    private TextView mTvCheck;
    private TextView mTvName;
    public TextView mTvState;
    private TextView mTvTime;
    private TextView mTvIntegral;
    private TextView mTvCode;
    private RelativeLayout mRlBg;


    @Override
    public void initView(View itemView) {
        mTvCheck = itemView.findViewById(R.id.tv_check);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvState = itemView.findViewById(R.id.tv_state);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvIntegral = itemView.findViewById(R.id.tv_integral);
        mTvCode = itemView.findViewById(R.id.tv_code);
        mRlBg = itemView.findViewById(R.id.rl_bg);
    }

    /**
     * Both listeners are replaced on every bind, so a recycled row acts on the model it currently
     * shows and not on an earlier one. The anonymous classes capture the final model and context
     * parameters for that reason.
     */
    @Override
    public void setView(final ExchangeLogData.ItemBean model, int position, final Context context) {
        mTvName.setText(model.getGoodsName());
        // Time, score and code are each shown after a fixed label prefix, joined by plain string
        // concatenation.
        mTvTime.setText("兑换时间：" + model.getExchangeTime());
        mTvIntegral.setText("消耗积分：" + model.getScore());
        mTvCode.setText("兑换码：" + model.getExchangeCode());
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap, using the context handed to setView rather
                // than the row view's own context.
                QRDialog qrDialog = new QRDialog(context);
                qrDialog.setData(model.getExchangeUrl(), model.getExchangeCode());
                qrDialog.show();
            }
        });
        mRlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The goods id travels in the bundle under the key "goodsId", which is the bundle
                // the router receives for /usercenter/IntegralExchange.
                bundle.putString("goodsId", model.getGoodsId());
                // Opens the page with the application-wide context from BaseApplication, not with
                // the bind-time context.
                RouterHelper.open(BaseApplication.getContext(), "/usercenter/IntegralExchange", bundle);
            }
        });
    }

    public static ExchangeItemRecordsHolder newInstance(Context context, ViewGroup parent) {
        // Passing false for attachToRoot applies the parent's layout params without adding the
        // view, because the RecyclerView attaches rows itself.
        return new ExchangeItemRecordsHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }
}
