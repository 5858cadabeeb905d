package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.IntegralDetailsData;

import io.reactivex.Observable;

public interface IntegralDetailsContract {

    interface View extends IView {
        void onIntegralDetailsData(IntegralDetailsData data);

        void onIntegralDetailsMoreData(IntegralDetailsData data);
    }

    interface Model extends IModel {
        Observable<IntegralDetailsData> getIntegralDetailsData(String pageNo, String pageSize, String userOpenId);
    }
}
