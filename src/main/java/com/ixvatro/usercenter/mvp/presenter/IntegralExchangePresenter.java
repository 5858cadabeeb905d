/*
 * Runs two requests for a points-exchange screen. exchangeGoods submits an exchange of one goods
 * item for the current user, and getGoods loads that item's details. Both take the goods id, bind
 * the model's stream to the view lifecycle and report back through view callbacks. Only
 * exchangeGoods announces its own loading state before sending the request.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.arms.utils.RxLifecycleUtils;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.usercenter.bean.GoodsDetailsData;
import com.ixvatro.usercenter.bean.IntegralExchangeData;
import com.ixvatro.usercenter.manager.UserManager;
import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import javax.inject.Inject;

/** 积分兑换 */
@ActivityScope
public class IntegralExchangePresenter
    extends BasePresenter<IntegralExchangeContract.Model, IntegralExchangeContract.View> {
  @Inject Application mApplication;

  @Inject
  public IntegralExchangePresenter(
      IntegralExchangeContract.Model model, IntegralExchangeContract.View rootView) {
    super(model, rootView);
  }

  public void exchangeGoods(String goodsId) {
    // Signals the view before the request is sent; hideLoading in either callback ends that state.
    mRootView.onExchangeGoodsLoading();
    // Depends on mApplication, so this is valid only after field injection.
    String userOpenId = UserManager.getOpenId(mApplication);
    mModel
        .exchangeGoods(goodsId, userOpenId)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(
            new RxObserver<IntegralExchangeData>() {
              @Override
              public void onNext(IntegralExchangeData integralExchangeData) {
                mRootView.hideLoading();
                mRootView.onExchangeGoodsMyPointsData(integralExchangeData);
              }

              @Override
              public void onError(int code) {
                mRootView.hideLoading();
                // Shows a fixed text key instead of the numeric code, unlike getGoods.
                mRootView.showMessage("exchange_net_error");
              }
            });
  }

  /**
   * Loads details for one goods id without reading the user open id and without calling the
   * loading callback first.
   */
  public void getGoods(String goodsId) {
    mModel
        .getGoodsDetails(goodsId)
        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
        .subscribe(
            new RxObserver<GoodsDetailsData>() {
              @Override
              public void onNext(GoodsDetailsData mGoodsDetailsData) {
                mRootView.hideLoading();
                mRootView.onGoodsDetails(mGoodsDetailsData);
              }

              @Override
              public void onError(int code) {
                // Shows the numeric error code as text, e.g. 404 becomes "404".
                mRootView.showMessage(code + "");
              }
            });
  }
}
