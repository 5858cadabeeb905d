/*
 * Receives the outcome of AlipayManager.auth: the auth code on success, otherwise ERROR_AUTH_CODE
 * with a message.
 */
package com.ixvatro.pay.manager.alipay;

/**
 * 支付宝客户端授权回调
 */
public interface AuthCallBack {

    void onSuccess(String authCode);
    void onFailed(int errorCode, String errorMsg);
}
