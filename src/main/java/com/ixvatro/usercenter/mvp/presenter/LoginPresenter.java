/*
 * Drives the login screen by forwarding requests to the contract model and passing outcomes back
 * to the view. Phone login and verification-code requests are Rx streams bound to the view's
 * lifecycle through RxLifecycleUtils, so their callbacks are tied to that view's life. Third-party
 * login instead reports through a ThirdLoginlistener callback. On failure each path hides the
 * loading indicator, and the Rx paths then show a short message key ("login" or "code") rather
 * than the numeric error code.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.bean.body.UserThirdRegisterRequestBody;
import com.ixvatro.usercenter.common.ThirdLoginlistener;
import com.ixvatro.usercenter.mvp.contract.LoginContract;

import javax.inject.Inject;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    /**
     * On success the LoginResult goes straight to the view; on error the RxObserver supplies only
     * an int code, and that code is not shown to the user.
     */
    public void phoneLogin(String phoneNo, String verifyCode) {
        mModel.phoneLogin(phoneNo,verifyCode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<LoginResult>() {
            @Override
            public void onNext(LoginResult loginResult) {
                mRootView.hideLoading();
                mRootView.onPhoneLoginResult(loginResult);
            }


            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage("login");
            }
        });
    }

    /**
     * Shows loading before subscribing, and both callbacks hide it again before passing the result
     * or the "code" message to the view.
     */
    public void getPhoneVerifyCode(String phoneNo, String validateType, String validateCode) {
        mRootView.showLoading();
        mModel.getPhoneVerifyCode("3", phoneNo, validateType, validateCode).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new RxObserver<BaseResult>() {
            @Override
            public void onNext(BaseResult login) {
                mRootView.hideLoading();
                mRootView.onPhoneVerifyCodeResult(login);
            }

            @Override
            public void onError(int code) {
                mRootView.hideLoading();
                mRootView.showMessage("code");
            }
        });
    }

    /**
     * The model runs the third-party flow with the given context and type, and drives the loading
     * state through the listener. Each callback tests mRootView for null first, so a reply that
     * arrives with no view attached is dropped.
     */
    public void thirdLogin(Context context, int type) {
        mModel.thirdLogin(context, type, new ThirdLoginlistener() {

            @Override
            public void showLoading() {
                if (mRootView != null)
                    mRootView.showLoading();
            }

            @Override
            public void onSuccess(UserThirdRegisterRequestBody thirdRequestBody, LoginResult loginResult) {
                if (mRootView != null)
                    mRootView.onThidrdLoginResult(thirdRequestBody,loginResult);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mRootView != null)
                    mRootView.hideLoading();
            }
        });
    }
}
