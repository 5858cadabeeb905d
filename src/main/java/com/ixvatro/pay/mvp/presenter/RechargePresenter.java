/*
 * Drives the recharge screen: it loads the package list and the user balance through the model,
 * starts payment through PayManager, and reports each outcome to the view. Every network call
 * shows a loading indicator first and hides it on each completion path, and subscriptions are
 * bound to the view's lifecycle. The access token, and the handling of a failed balance result,
 * come from the user module, which is reached by method name through RouterDataManager.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.pay.R;
import com.ixvatro.pay.bean.RechargePackageResult;
import com.ixvatro.pay.bean.UserBalanceResult;
import com.ixvatro.pay.manager.PayCallBack;
import com.ixvatro.pay.manager.PayManager;
import com.ixvatro.pay.mvp.contract.RechargeContract;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class RechargePresenter extends BasePresenter<RechargeContract.Model, RechargeContract.View> {
    /**
     * Set by field injection after the constructor has run, so it is null inside the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public RechargePresenter(RechargeContract.Model model, RechargeContract.View rootView) {
        super(model, rootView);
    }

    public void getPackage() {
        mRootView.showLoading();

        mModel.getPackage().compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<RechargePackageResult>() {
                    @Override
                    public void onNext(RechargePackageResult rechargePackageResult) {
                        mRootView.hideLoading();
                        mRootView.onGetPackageResult(rechargePackageResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        // Every error code gets the same network-error string resource.
                        mRootView.showMessage(mApplication.getResources().getString(R.string.net_error_message));
                    }
                });
    }

    public void getUserBalance() {
        mRootView.showLoading();

        mModel.getUserBalance(getAccessToken(mApplication))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<UserBalanceResult>() {
                    @Override
                    public void onNext(UserBalanceResult userBalanceResult) {
                        // The loading indicator stays visible until the result is OK or the user
                        // module reports failure.
                        if (ResultUtil.isOK(userBalanceResult)) {
                            mRootView.hideLoading();
                            mRootView.onGetUserBalanceResult(userBalanceResult);
                        } else {
                            HashMap<String, Object> handleParams = new HashMap<>();
                            // The whole failed result goes to the user module as JSON under the
                            // data key, with a callback under callBack.
                            handleParams.put("data", new Gson().toJson(userBalanceResult));
                            handleParams.put("callBack", new RouterDataCallBack() {
                                @Override
                                public void onSuccess(Object result) {
                                    // Retries from the start, which calls showLoading again and
                                    // reads the access token again.
                                    getUserBalance();
                                }

                                @Override
                                public void onFailed(String error) {
                                    mRootView.hideLoading();
                                }
                            });
                            RouterDataManager.doUserMethod(mApplication, "handleUserCenterResult", handleParams);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On a transport error the indicator is hidden and no message is shown,
                        // unlike getPackage.
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Loading is not shown here; PayManager turns it on and off through onShowLoading and
     * onHideLoading, and the success and failure paths hide it as well.
     */
    public void payAmount(Activity activity, final String packageId, final String coinAmount) {
        PayManager.payAmount(activity, packageId, new PayCallBack() {
            @Override
            public void onSuccess() {
                mRootView.hideLoading();
                // packageId and coinAmount are captured from the call, so the view knows which
                // purchase finished.
                mRootView.onPaySuccess(packageId, coinAmount);
            }

            @Override
            public void onFailed(int code, String msg) {
                mRootView.hideLoading();
                mRootView.onPayFailed(packageId, code, msg);
            }

            @Override
            public void onShowLoading() {
                mRootView.showLoading();
            }

            @Override
            public void onHideLoading() {
                mRootView.hideLoading();
            }

        });
    }

    public static String getAccessToken(Context context) {
        // Concatenating with an empty string turns the returned object into its string form; a
        // null return becomes the text null, not a Java null.
        return "" + RouterDataManager.doUserMethod(context, "getAccessToken", null);
    }

}
