/*
 * Listener that PayManager.payAmount drives with loading-indicator toggles and the final payment
 * outcome.
 */
package com.ixvatro.pay.manager;

public interface PayCallBack {

    void onSuccess();
    void onFailed(int errorCode, String errorMsg);
    void onShowLoading();
    void onHideLoading();
}
