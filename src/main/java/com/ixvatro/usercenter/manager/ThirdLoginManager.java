/*
 * Runs social sign-in through QQ, WeChat or Weibo, then registers the resulting identity with the
 * user service. A public entry point picks an account-type code. login shows the listener's
 * loading state, checks connectivity, binds a new LoginApi to the matching platform and starts it.
 * Each platform callback either reports failure to the listener or hands the user id, name and
 * icon to getThirdRegister. That method checks the open id with the server and, only when the
 * check is OK, requests third-party registration. Every path shown ends in onSuccess or onFail; a
 * null listener skips these callbacks but toasts still appear.
 */
package com.ixvatro.usercenter.manager;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.usercenter.R;
import com.ixvatro.usercenter.bean.CheckOpenidResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;

public class ThirdLoginManager {
    /**
     * Account-type codes. The chosen one selects the platform and the toast texts in login, and it
     * is sent to the server as a decimal string, so QQ travels as "6".
     */
    public static final int ACCOUNT_TYPE_WEIBO = 4;
    public static final int ACCOUNT_TYPE_WECHAT = 5;
    public static final int ACCOUNT_TYPE_QQ = 6;

    /**
     * The three public entry points differ only in the account-type code they pass to login.
     */
    public static void loginQQ(Context context, ThirdLoginlistener loginlistener) {
        login(context, ACCOUNT_TYPE_QQ, loginlistener);
    }

    public static void loginWechat(Context context, ThirdLoginlistener loginlistener) {
        login(context, ACCOUNT_TYPE_WECHAT, loginlistener);
    }

    public static void loginWeibo(Context context, ThirdLoginlistener loginlistener) {
        login(context, ACCOUNT_TYPE_WEIBO, loginlistener);
    }

    /**
     * showLoading runs before the connectivity check, so even the no-network exit pairs it with an
     * onFail. That exit fails with the message net_error and returns before any platform is
     * touched.
     */
    private static void login(final Context context, final int type, final ThirdLoginlistener loginlistener) {
        if (null != loginlistener) {
            loginlistener.showLoading();
        }
        boolean isNetConnected = NetworkUtils.isNetConnected(context);
        if (!isNetConnected) {
            ToastUtils.showShort(context, R.string.net_error_message);
            if (null != loginlistener) {
                loginlistener.onFail(new Exception("net_error"));
            }
            return;
        }
        // Each call gets a new LoginApi. The callbacks below capture this call's type, context and
        // listener, which is why those parameters are final.
        LoginApi loginApi = new LoginApi();
        if (type == ACCOUNT_TYPE_QQ) {
            loginApi.setPlatform(QQ.NAME);
        } else if (type == ACCOUNT_TYPE_WECHAT) {
            loginApi.setPlatform(Wechat.NAME);
        } else if (type == ACCOUNT_TYPE_WEIBO) {
            loginApi.setPlatform(SinaWeibo.NAME);
        }
        loginApi.setOnLoginListener(new LoginApi.OnLoginApiListener() {
            @Override
            public void onNoClient(Platform p) {
                if (type == ACCOUNT_TYPE_QQ) {
                    ToastUtils.showShort(context, R.string.share_no_qq);
                } else if (type == ACCOUNT_TYPE_WECHAT) {
                    ToastUtils.showShort(context, R.string.share_no_wechat);
                } else if (type == ACCOUNT_TYPE_WEIBO) {
                    ToastUtils.showShort(context, R.string.share_no_weibo);
                }
                if (null != loginlistener) {
                    loginlistener.onFail(new Exception("cancel"));
                }
            }

            @Override
            public void onSuccess(final String userId, final String userName, final String userIcon) {
                ThirdLoginManager.getThirdRegister(userIcon, userName, userId, type + "", loginlistener);
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(BaseApplication
                        .getContext(), R.string.user_login_failed);
                if (null != loginlistener) {
                    loginlistener.onFail(new Exception("cancel"));
                }

            }

            @Override
            public void onFailed(Throwable t) {
                Exception fail;
                if (type == ACCOUNT_TYPE_WECHAT && null != t && t instanceof WechatClientNotExistException) {
                    fail = new Exception(context.getResources().getString(cn.sharesdk.onekeyshare.R.string.ssdk_wechat_client_inavailable));
                    ToastUtils.showShort(context, cn.sharesdk.onekeyshare.R.string.ssdk_wechat_client_inavailable);
                } else {
                    fail = new Exception(context.getResources().getString(R.string.user_login_failed));
                    ToastUtils.showShort(BaseApplication
                            .getContext(), R.string.user_login_failed);
                }
                if (null != loginlistener) {
                    loginlistener.onFail(fail);
                }
            }
        });
        // Starts the platform flow; results arrive later through the callbacks above, not as a
        // return value.
        loginApi.login(context);
    }


    /**
     * The two requests are nested rather than chained, so registration is only subscribed after
     * the open-id check reports OK. Every failure here passes an Exception with an empty message,
     * so listeners cannot tell these cases apart by text.
     */
    private static void getThirdRegister(final String avatar, final String nickname, final String openid,
                                         final String type, final ThirdLoginlistener thirdLoginlistener) {
        UserManager.getCheckOpenIdObservable(openid, type).subscribe(new RxObserver<CheckOpenidResult>() {
            @Override
            public void onNext(CheckOpenidResult checkOpenidResult) {
                // When the check result is not OK, the toast is shown and onFail is called, so
                // the listener can leave its loading state.
                if (ResultUtil.isOK(checkOpenidResult)) {
                    // bodyApi must be final so the inner observer can capture it. The request
                    // below is built from the four raw fields; bodyApi reaches only the listener's
                    // onSuccess.
                    final UserThirdRegisterRequestBody bodyApi = new UserThirdRegisterRequestBody(avatar, "people",
                            "people", "2", nickname, openid, type);
                    // Copies the server's hasThird answer from the check result, so the listener
                    // sees it alongside the LoginResult.
                    bodyApi.setHasThird(checkOpenidResult.getData().getHasThird());
                    UserManager.getThirdRegisterObservable(avatar, nickname, openid, type)
                            .subscribe(new RxObserver<LoginResult>() {
                                @Override
                                public void onNext(LoginResult loginResult) {
                                    if (ResultUtil.isOK(loginResult)) {
                                        if (null != thirdLoginlistener) {
                                            thirdLoginlistener.onSuccess(bodyApi, loginResult);
                                        }
                                    } else {
                                        // The registration reply arrived but was not OK, so the
                                        // user sees login-failed rather than the network-error
                                        // text.
                                        ToastUtils.showShort(BaseApplication
                                                .getContext(), R.string.user_login_failed);
                                        if (null != thirdLoginlistener) {
                                            thirdLoginlistener.onFail(new Exception(""));
                                        }
                                    }

                                }

                                @Override
                                public void onError(int code) {
                                    // The error code is not inspected; every error here shows the
                                    // network-error toast.
                                    ToastUtils.showShort(BaseApplication.getContext(), R.string.net_error_message);
                                    if (null != thirdLoginlistener) {
                                        thirdLoginlistener.onFail(new Exception(""));
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShort(BaseApplication
                            .getContext(), R.string.user_login_failed);
                    if (null != thirdLoginlistener) {
                        thirdLoginlistener.onFail(new Exception(""));
                    }
                }
            }

            @Override
            public void onError(int code) {
                // As in the inner observer, any code gives the network-error toast, and
                // registration is never attempted.
                ToastUtils.showShort(BaseApplication.getContext(), R.string.net_error_message);
                if (null != thirdLoginlistener) {
                    thirdLoginlistener.onFail(new Exception(""));
                }
            }
        });
    }

}
