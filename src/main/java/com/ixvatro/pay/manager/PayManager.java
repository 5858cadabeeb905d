/*
 * Static helpers for paying through Alipay and for the pay service's balance and gift-reward
 * requests. payAmount checks login through the router and requests a signed order for a package.
 * It hands the order string to AlipayManager and relays every result to a PayCallBack. An expired
 * token goes to the user center, which reruns payAmount on success. The balance and reward helpers
 * only return Observables already switched by RxSchedulers.io_Main, for the caller to subscribe
 * to. Login state and the access token are read from the router on every call, not cached.
 */
package com.ixvatro.pay.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.pay.bean.OrderResult;
import com.ixvatro.pay.bean.UserBalanceResult;
import com.ixvatro.pay.common.PayApiService;
import com.ixvatro.pay.manager.alipay.AlipayCallBack;
import com.ixvatro.pay.manager.alipay.AlipayManager;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import io.reactivex.Observable;

import java.util.HashMap;

public class PayManager {

    /**
     * payCallBack may be null, so every notification is null-checked. When the user is not logged
     * in, this opens the login route and returns without any callback, so the caller gets neither
     * a loading event nor a failure event.
     */
    public static void payAmount(Activity activity, String packageId, PayCallBack payCallBack) {

        if (!isLogined(activity)) {
            RouterDataManager.doUserMethod(activity, "/usercenter/login", null);
            return;
        }

        //显示loading
        if (payCallBack != null) {
            payCallBack.onShowLoading();
        }

        // The order request body holds only the package id; the token is passed as its own
        // argument through getAccessToken.
        HashMap<String, String> params = new HashMap<>();
        params.put("packageId", packageId);

        Api.getDefault(PayApiService.class)
                .getOrderInfo(params, getAccessToken(activity))
                .compose(RxSchedulers.io_Main())
                .subscribe(new RxObserver<OrderResult>() {
                    @Override
                    public void onNext(OrderResult orderResult) {
                        // Loading is hidden before the result is examined, so each branch below
                        // starts with the indicator off.
                        if (payCallBack != null) {
                            payCallBack.onHideLoading();
                        }
                        // There are three outcomes. An OK result with non-empty data goes to
                        // Alipay. Token expiry goes to the user center. An OK result with empty
                        // data and any other error both fail with ERROR_ORDER_CODE, since there is
                        // no order string to pay with.
                        if (ResultUtil.isOK(orderResult)) {
                            //获取订单信息成功，调起支付宝客户端
                            if (orderResult != null && !TextUtils.isEmpty(orderResult.getData())) {
                                // A new AlipayManager is created for each order, so its stored
                                // callback belongs to this payment only.
                                AlipayManager alipayManager = new AlipayManager(activity);
                                // Each AlipayCallBack event is forwarded one-to-one to
                                // payCallBack, with the same error code and message.
                                alipayManager.pay(orderResult.getData(), new AlipayCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        if (payCallBack != null) {
                                            payCallBack.onSuccess();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errorMsg) {
                                        if (payCallBack != null) {
                                            payCallBack.onFailed(errorCode, errorMsg);
                                        }
                                    }

                                    @Override
                                    public void onShowLoading() {
                                        if (payCallBack != null) {
                                            payCallBack.onShowLoading();
                                        }
                                    }

                                    @Override
                                    public void onHideLoading() {
                                        if (payCallBack != null) {
                                            payCallBack.onHideLoading();
                                        }
                                    }
                                });
                            } else {
                                if (payCallBack != null) {
                                    payCallBack.onFailed(AlipayManager.ERROR_ORDER_CODE, "获取订单信息失败");
                                }
                            }
                        } else if (ResultUtil.isTokenExpired(orderResult)) {
                            //access_token 过期或无效，交给用户中心处理，成功后重新下单
                            HashMap<String, Object> handleParams = new HashMap<>();
                            // The user center receives the full order response as a JSON string
                            // under "data" and a result callback under "callBack".
                            handleParams.put("data", new Gson().toJson(orderResult));
                            handleParams.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    // On success the whole flow restarts, including the login
                                    // check and a fresh token read, so the order is requested
                                    // again with the new token.
                                    payAmount(activity, packageId, payCallBack);
                                }

                                @Override
                                public void onFailed(String code) {

                                }
                            });
                            RouterDataManager.doUserMethod(activity, "handleUserCenterResult", handleParams);
                        } else {
                            if (payCallBack != null) {
                                payCallBack.onFailed(AlipayManager.ERROR_ORDER_CODE, "获取订单信息失败");
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (payCallBack != null) {
                            // Transport errors map to ERROR_NET_WORK; the errorCode supplied by
                            // RxObserver is not passed on.
                            payCallBack.onFailed(AlipayManager.ERROR_NET_WORK, "网络不佳");
                        }
                    }
                });
    }

    //查询用户余额接口
    public static Observable<UserBalanceResult> getUserBalanceObservable(Context context) {
        // Reads the token from the router and delegates to the String overload.
        return getUserBalanceObservable(getAccessToken((context)));
    }

    //查询用户余额接口
    public static Observable<UserBalanceResult> getUserBalanceObservable(String accessToken) {
        return Api.getDefault(PayApiService.class)
                .getUserBalance(accessToken)
                .compose(RxSchedulers.io_Main());
    }

    //礼物赠送接口
    public static Observable<BaseResult> getRewardObservable(Context context, String anchorOpenid, String interactiveId, String giftId, String giftAmount) {
        return getRewardObservable(getAccessToken(context), anchorOpenid, interactiveId, giftId, giftAmount);
    }

    //礼物赠送接口
    public static Observable<BaseResult> getRewardObservable(String accessToken, String anchorOpenid, String interactiveId, String giftId, String giftAmount) {
        // The gift fields go in the request body, while the token is passed as a separate argument
        // to reward.
        HashMap<String, String> body = new HashMap<>();
        body.put("anchorOpenid", anchorOpenid);
        body.put("interactiveId", interactiveId);
        body.put("giftId", giftId);
        body.put("giftAmount", giftAmount);
        return Api.getDefault(PayApiService.class)
                .reward(accessToken, body)
                .compose(RxSchedulers.io_Main());
    }

    /**
     * Returns false when the router yields null; a non-null result is cast to Boolean.
     */
    public static boolean isLogined(Context context) {

        Object isLogined = RouterDataManager.doUserMethod(context, "isLogined", null);
        if (isLogined != null) {
            return (Boolean) isLogined;
        } else {
            return false;
        }
    }

    /**
     * Concatenating with an empty string converts whatever the router returns to text instead of
     * casting it.
     */
    public static String getAccessToken(Context context) {
        return "" + RouterDataManager.doUserMethod(context, "getAccessToken", null);
    }
}
