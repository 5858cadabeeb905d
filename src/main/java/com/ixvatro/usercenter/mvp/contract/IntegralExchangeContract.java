package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;

import io.reactivex.Observable;

public interface IntegralExchangeContract {

    interface View extends IView {
        void onExchangeGoodsLoading();

        void onExchangeGoodsMyPointsData(IntegralExchangeData data);

        void onGoodsDetails(GoodsDetailsData data);
    }

    interface Model extends IModel {
        Observable<IntegralExchangeData> exchangeGoods(String goodsId, String userOpenId);

        Observable<GoodsDetailsData> getGoodsDetails(String goodsId);
    }
}
