/*
 * Model for the login screen. Phone login and verification-code requests go to UserManager, and
 * their Observables are returned unchanged. Third-party login is callback based instead: it
 * dispatches to ThirdLoginManager, which reports through the given listener rather than a return
 * value.
 */
package com.ixvatro.usercenter.mvp.model;

import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.integration.IRepositoryManager;
import com.ixvatro.arms.mvp.BaseModel;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.common.ThirdLoginlistener;
import com.ixvatro.usercenter.manager.ThirdLoginManager;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.LoginContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<LoginResult> phoneLogin(String phone, String phoneVerifyCode) {
        return UserManager.getphoneLoginObservable(phone, phoneVerifyCode);
    }

    @Override
    public Observable<BaseResult> getPhoneVerifyCode(String flag, String phone, String t, String validateCode) {
        return UserManager.getPhoneVerifyCodeObservable(flag, phone, t, validateCode);
    }

    /**
     * The literal codes 6, 5 and 4 match ThirdLoginManager's QQ, WeChat and Weibo constants. Any
     * other value starts nothing and never calls the listener, not even showLoading.
     */
    @Override
    public void thirdLogin(Context context, int type, ThirdLoginlistener loginlistener) {
        if (type == 6) {
            ThirdLoginManager.loginQQ(context, loginlistener);
        } else if (type == 5) {
            ThirdLoginManager.loginWechat(context, loginlistener);
        } else if (type == 4) {
            ThirdLoginManager.loginWeibo(context, loginlistener);
        }
    }
}
