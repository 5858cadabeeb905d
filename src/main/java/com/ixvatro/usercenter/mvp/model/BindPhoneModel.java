/*
 * Model for the phone-binding screen. Each contract call is forwarded to UserManager and the
 * Observable is returned untouched, so subscribing and checking results belong to the caller. It
 * covers sending a verification code, binding a phone to an access token, and third-party
 * registration; hasThird and type are passed through as strings.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {
    @Inject
    public BindPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResult> getPhoneVerifyCode(String flag, String phone, String t, String validateCode, String hasThird, String type) {
        return UserManager.getPhoneVerifyCodeObservable(flag, phone, t, validateCode, hasThird, type);
    }

    @Override
    public Observable<BindPhoneResult> bindPhone(String access_token, String phone, String phoneVerifyCode, String hasThird) {
        return UserManager.getBindPhoneObservable(access_token, phone, phoneVerifyCode, hasThird);
    }

    @Override
    public Observable<LoginResult> thirdLogin(String avatar, String nickname, String openid, String type) {
        // This is the same request ThirdLoginManager issues after a passing open-id check, here
        // made without that check.
        return UserManager.getThirdRegisterObservable(avatar, nickname, openid, type);
    }
}
