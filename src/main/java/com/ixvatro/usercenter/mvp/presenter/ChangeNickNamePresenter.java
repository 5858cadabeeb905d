/*
 * Sends a nickname change through the model and reports it to the view, with the request bound to
 * the view's lifecycle. A successful BaseResult goes to the view. Every result is also handed to
 * UserManager.handleUserCenterResult, whose refresh-token listener may start the whole request
 * again with the same nickname.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.ChangeNickNameContract;

import javax.inject.Inject;

@ActivityScope
public class ChangeNickNamePresenter extends BasePresenter<ChangeNickNameContract.Model, ChangeNickNameContract.View> {

    @Inject
    Application mApplication;

    @Inject
    public ChangeNickNamePresenter(ChangeNickNameContract.Model model, ChangeNickNameContract.View rootView) {
        super(model, rootView);
    }

    public void changeNickName(String nickName) {
        mRootView.showLoading();
        mModel.getUpdateNickNameObservable(nickName).
                compose(RxLifecycleUtils.bindToLifecycle(mRootView)).
                subscribe(new RxObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        mRootView.hideLoading();
                        // Only results that ResultUtil accepts reach onChangeNickNameResult, and
                        // the rest are left to the token handling below.
                        if (ResultUtil.isOK(baseResult)) {
                            mRootView.onChangeNickNameResult(baseResult);
                        }
                        // This runs for every result, including successful ones. When onSuccess
                        // fires, changeNickName is called again from the start, so loading is
                        // shown once more and a new request is sent.
                        UserManager.handleUserCenterResult(baseResult, new UserManager.OnRefreshTokenListener() {
                            @Override
                            public void onSuccess() {
                                changeNickName(nickName);
                            }

                            @Override
                            public void onFail() {
                                mRootView.hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        mRootView.hideLoading();
                        // The numeric code is shown as text, e.g. 500 becomes "500".
                        mRootView.showMessage(code+"");
                    }
                });
    }
}
