/*
 * MVP contract for the recharge screen. The Model exposes the package and balance requests as
 * Observables. The View receives their results, plus payment success or failure identified by
 * order id, with an error code and message on failure.
 */
package com.ixvatro.pay.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.pay.bean.RechargePackageResult;
import com.ixvatro.pay.bean.UserBalanceResult;

import io.reactivex.Observable;

public interface RechargeContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void onGetPackageResult(RechargePackageResult result);

        void onGetUserBalanceResult(UserBalanceResult result);

        void onPaySuccess(String orderId, String payType);

        void onPayFailed(String orderId, int errorCode, String errorMsg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<RechargePackageResult> getPackage();

        Observable<UserBalanceResult> getUserBalance(String accessToken);
    }
}
