package com.ixvatro.usercenter.mvp.contract;

import com.ixvatro.arms.mvp.IModel;
import com.ixvatro.arms.mvp.IView;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;

import io.reactivex.Observable;

public interface BindPhoneContract {

    interface View extends IView {
        void onPhoneVerifyCodeResult(BaseResult result);

        void onBindPhoneResult(BindPhoneResult result);

        void onThirdLoginResult(LoginResult result);
    }

    interface Model extends IModel {
        Observable<BaseResult> getPhoneVerifyCode(String flag, String phone, String t, String validateCode, String hasThird, String type);

        Observable<BindPhoneResult> bindPhone(String access_token, String phone, String phoneVerifyCode, String openid);

        Observable<LoginResult> thirdLogin(String avatar, String nickname, String openid, String type);
    }
}
