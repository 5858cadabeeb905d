/*
 * Runs Alipay SDK payment and authorization calls, each on a new background thread. The SDK's
 * result map is posted back through a Handler created in the constructor, which parses it and
 * notifies the stored callback. pay and auth store their callback in a field before starting the
 * thread, so the handler reads whichever callback of that kind was set last. Construct this on a
 * thread with a Looper, because the no-argument Handler binds to the constructing thread's looper.
 */
package com.ixvatro.pay.manager.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.ixvatro.arms.utils.MLog;

import java.util.Map;

/**
 * 支付宝客户端
 */
public class AlipayManager {

    /**
     * Negative codes come from this package's own code paths; pay failures instead carry the SDK's
     * status parsed as a number.
     */
    public static final int ERROR_ORDER_CODE = -1;
    public static final int ERROR_PAY_CODE = -2;
    public static final int ERROR_GET_AUTH_SIGN = -3;
    public static final int ERROR_AUTH_CODE = -4;

    public static final int ERROR_PAY_CANCEL = 6001;
    public static final int ERROR_NET_WORK = 6002;

    /**
     * Message.what tags that tell the handler whether msg.obj holds a pay result or an auth
     * result.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    //支付回调
    private AlipayCallBack mAlipayCallBack;
    //授权回调
    private AuthCallBack mAuthCallBack;

    private Handler mHandler;
    private Activity mContext;

    public AlipayManager(Activity activity) {
        mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        AliPayResult aliPayResult = new AliPayResult((Map<String, String>) msg.obj);
                        aliPayResult.getResult();
                        String resultStatus = aliPayResult.getResultStatus();
                        MLog.s("Pay:" + aliPayResult.toString());
                        // Only the exact status "9000" counts as success; any other status,
                        // including null, is reported as a failure.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (mAlipayCallBack != null) {
                                mAlipayCallBack.onSuccess();
                            }
                        } else {
                            if (mAlipayCallBack != null) {
                                // 4000 is the fallback when the status is missing or not numeric.
                                // For example, null makes parseInt throw and the code stays 4000,
                                // while "6001" becomes 6001.
                                int errorCode = 4000;
                                try {
                                    errorCode = Integer.parseInt(resultStatus);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mAlipayCallBack.onFailed(errorCode, "支付失败");
                            }
                        }
                        break;
                    }
                    case SDK_AUTH_FLAG: {
                        @SuppressWarnings("unchecked")
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus = authResult.getResultStatus();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            // On success, the auth code extracted by AuthResult is passed on;
                            // every other status and code combination reports ERROR_AUTH_CODE.
                            String authcode = authResult.getAuthCode();
                            if (mAuthCallBack != null) {
                                mAuthCallBack.onSuccess(authcode);
                            }
                        } else {
                            if (mAuthCallBack != null) {
                                mAuthCallBack.onFailed(ERROR_AUTH_CODE, "授权失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        this.mContext = activity;
    }

    /**
     * 支付宝支付业务
     */
    public void pay(final String orderInfo, AlipayCallBack payCallBack) {
        // The callback is kept in a field that the handler reads, so a later pay call on the same
        // instance replaces it for any result still pending.
        this.mAlipayCallBack = payCallBack;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                // payV2 blocks until the Alipay flow ends, which is why it runs on the worker
                // thread started below, and it returns the result as a string map.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                MLog.i("AlipayManager", result.toString());

                // The map reaches the handler's thread through a message, so callbacks never run
                // on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝授权业务
     */
    public void auth(final String authInfo, AuthCallBack authCallBack) {
        // Same pattern as pay: the field is read later by the handler, and the blocking authV2
        // call runs on its own thread.
        this.mAuthCallBack = authCallBack;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mContext);
                // The map from authV2 is parsed by AuthResult only after it reaches the handler
                // thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                MLog.i("AlipayManager", result.toString());

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
