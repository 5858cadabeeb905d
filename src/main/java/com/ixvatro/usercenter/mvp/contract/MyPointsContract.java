package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.MyPointsData;

import io.reactivex.Observable;

public interface MyPointsContract {

    interface View extends IView {
        void onMyPointsData(MyPointsData data);
    }

    interface Model extends IModel {
        Observable<MyPointsData> getMyPointsData(String userOpenId);
    }
}
