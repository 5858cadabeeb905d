package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.usercenter.bean.ExchangeLogData;

import io.reactivex.Observable;

public interface ExchangeItemRecordsContract {

    interface View extends IView {
        void onExchangeLogData(ExchangeLogData data);

        void onExchangeLogMoreData(ExchangeLogData data);
    }

    interface Model extends IModel {
        Observable<ExchangeLogData> getExchangeLog(String pageNo, String pageSize, String status, String userOpenId);
    }
}
