/*
 * Binds one gift entry from IntegralForGiftsData into a list row. It loads the gift picture
 * through ImageUtils, then shows the name and score. A tap on the row's outer layout routes to the
 * integral exchange page with the gift's id as "goodsId". newInstance inflates item_gifts and
 * wraps it in a holder whose views initView caches once.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonview.widget.recycler.basequick.viewholder.BaseViewHolder;
import com.ixvatro.router.RouterHelper;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;

public class GiftsHolder extends BaseViewHolder<IntegralForGiftsData.ItemBean> {

    public GiftsHolder(View itemView) {
        super(itemView);
    }

    private PImageView mIvGift;
    private LinearLayout mLlGifts;
    private TextView mTvDetialsBehavior;
    private TextView mTvIntegral;
    @Override
    public void initView(View itemView) {
        mIvGift = itemView.findViewById(R.id.iv_gift);
        mLlGifts = itemView.findViewById(R.id.ll_gifts);
        mTvDetialsBehavior = itemView.findViewById(R.id.tv_detials_behavior);
        mTvIntegral = itemView.findViewById(R.id.tv_integral);
    }

    @Override
    public void setView(final IntegralForGiftsData.ItemBean model, int position, Context context) {
        // Loads the picture URL into the image view and passes pic_default as the drawable
        // argument.
        ImageUtils.loadImage(context, mIvGift, model.getPicUrl(), R.drawable.pic_default,false);
        mTvDetialsBehavior.setText(model.getName());
        // The listener is set again on every bind, so a recycled row always routes with the id of
        // the model it currently shows.
        mLlGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId",model.getId());
                // Routes with the row view's own context, taken from the holder's itemView.
                RouterHelper.open(itemView.getContext(), "/usercenter/IntegralExchange",bundle);
            }
        });
        mTvIntegral.setText(model.getScore());
    }

    public static GiftsHolder newInstance(Context context, ViewGroup parent) {
        return new GiftsHolder(LayoutInflater.from(context).inflate(R.layout.item_gifts, parent, false));
    }
}
