/*
 * Loads pages of points-detail records for the current user and passes each result to the view.
 * The user open id is read through UserManager with the injected Application. It is sent to the
 * model together with the paging arguments, and the returned stream is tied to the view's
 * lifecycle. An empty pageNo marks a first load and any other value marks a further page, so the
 * view gets a different callback for each.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.IntegralDetailsData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import javax.inject.Inject;

/** 积分详情 */
@ActivityScope
public class IntegralDetailsPresenter
    extends BasePresenter<IntegralDetailsContract.Model, IntegralDetailsContract.View> {
  @Inject Application mApplication;

  @Inject
  public IntegralDetailsPresenter(
      IntegralDetailsContract.Model model, IntegralDetailsContract.View rootView) {
    super(model, rootView);
  }

  public void getIntegralDetailsData(String pageNo, String pageSize) {
    // Reads through mApplication, so this method must not run before field injection has
    // completed.
    String userOpenId = UserManager.getOpenId(mApplication);
    // The stream is bound to the view lifecycle through RxLifecycleUtils, so the subscription
    // follows the view rather than outliving it.
    mModel
        .getIntegralDetailsData(pageNo, pageSize, userOpenId)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(
            new RxObserver<IntegralDetailsData>() {
              @Override
              public void onNext(IntegralDetailsData integralDetailsData) {
                mRootView.hideLoading();
                // TextUtils.isEmpty is true for null or a zero-length string, so pageNo null or ""
                // goes to onIntegralDetailsData, while a value such as "2" goes to
                // onIntegralDetailsMoreData.
                if (TextUtils.isEmpty(pageNo)) {
                  mRootView.onIntegralDetailsData(integralDetailsData);
                } else {
                  mRootView.onIntegralDetailsMoreData(integralDetailsData);
                }
              }

              @Override
              public void onError(int code) {
                mRootView.hideLoading();
                // The numeric error code is shown as text, so code 500 appears as "500".
                mRootView.showMessage(code + "");
              }
            });
  }
}
