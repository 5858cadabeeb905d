/*
 * Receives the payment outcome from AlipayManager.pay; PayManager forwards each method to a
 * PayCallBack.
 */
package com.ixvatro.pay.manager.alipay;

/**
 * 支付宝客户端回调
 */
public interface AlipayCallBack {

    void onSuccess();
    void onFailed(int errorCode, String errorMsg);
    void onShowLoading();
    void onHideLoading();
}
