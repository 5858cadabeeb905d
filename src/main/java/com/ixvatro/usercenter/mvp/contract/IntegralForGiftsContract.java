package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;

import io.reactivex.Observable;

public interface IntegralForGiftsContract {

    interface View extends IView {
        void onIntegralForGiftsData(IntegralForGiftsData data);

        void onIntegralForMoreGiftsData(IntegralForGiftsData data);

        void onMyPointsData(MyPointsData data);
    }

    interface Model extends IModel {
        Observable<IntegralForGiftsData> getIntegralForGiftsData(String pageNo, String pageSize);

        Observable<MyPointsData> getMyPointsData(String userOpenId);
    }
}
