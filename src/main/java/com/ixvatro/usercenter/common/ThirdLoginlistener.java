package com.ixvatro.usercenter.common;

import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;

/**
 * Outcome of a third-party sign-in: showLoading when it starts, then onSuccess or onFail.
 */
public interface ThirdLoginlistener {
    void showLoading();

    void onSuccess(UserThirdRegisterRequestBody thirdRequestBody, LoginResult loginResult);

    void onFail(Throwable throwable);
}
