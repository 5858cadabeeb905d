/*
 * Loads the gift list page by page and the user's points balance for the gifts screen. Both
 * methods send a model request bound to the view lifecycle and pass results to view callbacks, and
 * each calls hideLoading on both success and error. getMyPoints takes the user open id from its
 * caller instead of reading it from UserManager, so the caller has to supply it.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.IntegralForGiftsData;
import com.ixvatro.usercenter.bean.MyPointsData;
import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import javax.inject.Inject;

/** 用积分兑换礼品 */
@ActivityScope
public class IntegralForGiftsPresenter
    extends BasePresenter<IntegralForGiftsContract.Model, IntegralForGiftsContract.View> {
  @Inject Application mApplication;

  @Inject
  public IntegralForGiftsPresenter(
      IntegralForGiftsContract.Model model, IntegralForGiftsContract.View rootView) {
    super(model, rootView);
  }

  /**
   * 礼品列表
   *
   * @param pageNo 当前页码
   * @param pageSize 分页大小
   */
  public void getGiftsData(String pageNo, String pageSize) {
    // Sends only the paging arguments; no user id is attached to this request.
    mModel
        .getIntegralForGiftsData(pageNo, pageSize)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(
            new RxObserver<IntegralForGiftsData>() {
              @Override
              public void onNext(IntegralForGiftsData integralForGiftsData) {
                mRootView.hideLoading();
                // An empty or null pageNo selects onIntegralForGiftsData, while any other value,
                // such as "3", selects onIntegralForMoreGiftsData.
                if (TextUtils.isEmpty(pageNo)) {
                  mRootView.onIntegralForGiftsData(integralForGiftsData);
                } else {
                  mRootView.onIntegralForMoreGiftsData(integralForGiftsData);
                }
              }

              @Override
              public void onError(int code) {
                mRootView.hideLoading();
                // The error code is shown as text, e.g. 500 appears as "500".
                mRootView.showMessage(code + "");
              }
            });
  }

  /**
   * Unlike getGiftsData, this request depends on the caller-supplied open id.
   */
  public void getMyPoints(String userOpenId) {
    mModel
        .getMyPointsData(userOpenId)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(
            new RxObserver<MyPointsData>() {
              @Override
              public void onNext(MyPointsData myPointsData) {
                // Delivers the data before hiding loading, the reverse of the order used in
                // getGiftsData.
                mRootView.onMyPointsData(myPointsData);
                mRootView.hideLoading();
              }

              @Override
              public void onError(int code) {
                mRootView.hideLoading();
                // Shows the fixed text "getMyPoints" rather than the numeric code.
                mRootView.showMessage("getMyPoints");
              }
            });
  }
}
