package com.ixvatro.usercenter.mvp.contract;

import android.content.Context;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends IView {
        void onPhoneLoginResult(LoginResult result);

        void onPhoneVerifyCodeResult(BaseResult result);

        void onThidrdLoginResult(UserThirdRegisterRequestBody thirdRequestBody, LoginResult result);
    }

    interface Model extends IModel {
        Observable<LoginResult> phoneLogin(String phone, String phoneVerifyCode);

        Observable<BaseResult> getPhoneVerifyCode(String flag, String phone, String t, String validateCode);

        /**
         * type: 4 Weibo, 5 WeChat, 6 QQ.
         */
        void thirdLogin(Context context, int type, ThirdLoginlistener loginlistener);
    }
}
