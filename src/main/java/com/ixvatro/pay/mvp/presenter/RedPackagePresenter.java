/*
 * Runs the red-package screen: it loads a package's info, claims it with or without an animation,
 * claims it directly, and links an Alipay account. Each request builds a parameter map from the
 * activity id and the user's open id, calls the model, and reports to the view, with loading shown
 * before and hidden on every completion path. The Alipay path is a chain: getAuthInfo fetches a
 * signed string, AlipayManager performs the authorization, and bindAlipay sends the resulting code
 * to the server, after which the view gets the activity id back.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.pay.bean.AuthSignResult;
import com.ixvatro.pay.bean.RedPackageResult;
import com.ixvatro.pay.manager.alipay.AlipayManager;
import com.ixvatro.pay.manager.alipay.AuthCallBack;
import com.ixvatro.pay.mvp.contract.RedPackageContract;
import com.ixvatro.router.RouterDataManager;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class RedPackagePresenter extends BasePresenter<RedPackageContract.Model, RedPackageContract.View> {
    /**
     * Injected after construction, so it is not available inside the constructor.
     */
    @Inject
    Application mApplication;

    @Inject
    public RedPackagePresenter(RedPackageContract.Model model, RedPackageContract.View rootView) {
        super(model, rootView);
    }

    public void getRedPackAgeData(String activityId) {
        mRootView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        // activityId must be a decimal integer; any other text throws NumberFormatException here,
        // before a request is made.
        params.put("activityId", Integer.parseInt(activityId));
        // userId carries the open id from the user module, as text.
        params.put("userId", getUserId(mApplication));
        mModel.getRedPackAgeInfo(params)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<RedPackageResult>() {
                    @Override
                    public void onNext(RedPackageResult redPackAgeResult) {
                        mRootView.hideLoading();
                        // false marks this result as a plain load rather than a claim.
                        mRootView.onGetRedPackageResult(redPackAgeResult, false);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    public void doGetRedPackAge(String activityId, boolean withAnim) {
        // When withAnim is true no loading indicator is shown, but hideLoading is still called on
        // completion either way.
        if (!withAnim) {
            mRootView.showLoading();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", Integer.parseInt(activityId));
        params.put("userId", getUserId(mApplication));
        mModel.doGetRedPackAge(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<RedPackageResult>() {
                    @Override
                    public void onNext(RedPackageResult redPackAgeResult) {
                        mRootView.hideLoading();
                        // withAnim is passed through, so the view can choose how to present the
                        // claim.
                        mRootView.onGetRedPackageResult(redPackAgeResult, withAnim);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                        // On error the view also receives a null result, so onGetRedPackageResult
                        // has to accept null.
                        mRootView.onGetRedPackageResult(null, false);
                    }
                });
    }

    public void directGetRedPackAge(String activityId) {
        mRootView.showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("activityId", Integer.parseInt(activityId));
        params.put("userId", getUserId(mApplication));
        mModel.doDirectRedPackAge(params).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        // The result is handed over without a ResultUtil.isOK check; the view
                        // decides what it means.
                        mRootView.onDirectRedPackageResult(baseResult);
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    public void getAuthInfo(final Activity activity, final String activityId) {
        mRootView.showLoading();

        mModel.getAuthInfo().compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<AuthSignResult>() {
                    @Override
                    public void onNext(AuthSignResult authSignResult) {
                        // Loading is hidden before authorization starts, so no indicator covers
                        // the Alipay flow or the bind request that follows it.
                        mRootView.hideLoading();
                        if (ResultUtil.isOK(authSignResult)) {
                            // A new AlipayManager is created for each attempt and tied to the
                            // activity that was passed in.
                            AlipayManager alipayManager = new AlipayManager(activity);
                            alipayManager.auth(authSignResult.getData(), new AuthCallBack() {
                                @Override
                                public void onSuccess(String authCode) {
                                    // activityId is carried through so that onBindAlipayResult can
                                    // report it back to the view.
                                    bindAlipay(authCode, activityId);
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    ToastUtils.showShort(activity, "授权失败");
                                }
                            });
                        } else {
                            // A sign result that is not OK shows the same toast text as a failed
                            // authorization.
                            ToastUtils.showShort(activity, "授权失败");
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    private void bindAlipay(String authCode, final String activityId) {
        HashMap<String, String> params = new HashMap<>();
        // The openId key takes the same value that the other requests send as userId.
        params.put("openId", getUserId(mApplication));
        params.put("userCode", authCode);
        mModel.bindAlipay(params)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // bindAlipay never calls showLoading itself, so this call only clears an
                        // indicator that is still showing.
                        mRootView.hideLoading();
                        if (ResultUtil.isOK(baseResult)) {
                            mRootView.onBindAlipayResult(activityId);
                        } else if (baseResult != null) {
                            // Shows the server's message when it has one; otherwise it shows the
                            // fixed failure text.
                            if (TextUtils.isEmpty(baseResult.getMsg())) {
                                ToastUtils.showShort(mApplication, "授权失败");
                            } else {
                                ToastUtils.showShort(mApplication, "" + baseResult.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        mRootView.hideLoading();
                        mRootView.showMessage("");
                    }
                });
    }

    public static String getUserId(Context context) {
        // Any returned object becomes its string form; a null return becomes the text null.
        return "" + RouterDataManager.doUserMethod(context, "getOpenId", null);
    }

    public static String getBindPhone(Context context) {
        // Same string conversion as getUserId, applied to the bound phone value.
        return "" + RouterDataManager.doUserMethod(context, "getBindPhone", null);
    }
}
