/*
 * Drives the phone-binding screen: each public method calls one model request, then passes the
 * decoded result to a matching view callback. Every request is composed with
 * RxLifecycleUtils.bindToLifecycle on the view, so the subscription is tied to the view's
 * lifecycle. Failures arrive through RxObserver.onError as an integer code. The three flows share
 * only the injected model and view and never call each other, so the screen decides their order,
 * such as requesting a code before binding.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.BindPhoneResult;
import com.ixvatro.usercenter.bean.LoginResult;
import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import javax.inject.Inject;

@ActivityScope
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Model, BindPhoneContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public BindPhonePresenter(BindPhoneContract.Model model, BindPhoneContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取手机验证码
     */
    public void getPhoneVerifyCode(final String mobile, final String t, String validateCode, final String hasReq, String validateCounts) {
        mRootView.showLoading();
        // The first argument is fixed at "2" for every request made from this screen, and the
        // caller's values are passed through unchanged after it.
        mModel.getPhoneVerifyCode("2", mobile, t, validateCode, hasReq, validateCounts)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {

                    @Override
                    public void onNext(BaseResult result) {
                        mRootView.hideLoading();
                        // The raw BaseResult goes to the view without any ResultUtil check, so the
                        // view decides whether the request succeeded.
                        mRootView.onPhoneVerifyCodeResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        // This pairs with the showLoading call at the start of the method, so the
                        // indicator is cleared on both outcomes.
                        mRootView.hideLoading();
                        mRootView.showMessage("code");
                    }
                });
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(String access_token, String phone, String phoneVerifyCode, String hasThird){
        mRootView.showLoading();
        mModel.bindPhone(access_token,phone,phoneVerifyCode,hasThird)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BindPhoneResult>() {

                    @Override
                    public void onNext(BindPhoneResult result) {
                        // The BindPhoneResult is forwarded without inspection, whether or not it
                        // describes a successful bind.
                        mRootView.onBindPhoneResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        mRootView.showMessage("bind");
                    }
                });
    }


    /**
     * 第三方登录
     */
    public void thirdLogin(String icon, String nickname, String openid, String type) {
        mModel.thirdLogin(icon, nickname, openid, type)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<LoginResult>() {

                    @Override
                    public void onNext(LoginResult result) {
                        mRootView.hideLoading();
                        // The LoginResult reaches the view unchecked, and the view is left to read
                        // its contents.
                        mRootView.onThirdLoginResult(result);
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The integer code is turned into its decimal text before display, e.g.
                        // 401 becomes "401".
                        mRootView.showMessage(code+"");
                    }
                });
    }
}
