package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;

public interface ExchangeResultsContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
