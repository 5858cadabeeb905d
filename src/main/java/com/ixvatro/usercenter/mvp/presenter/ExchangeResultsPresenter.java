/*
 * Presenter for the exchange-results screen that only links its model and view through
 * BasePresenter and holds the injected Application; it defines no requests of its own.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.arms.di.scope.ActivityScope;
import com.ixvatro.arms.mvp.BasePresenter;
import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import javax.inject.Inject;

@ActivityScope
public class ExchangeResultsPresenter
    extends BasePresenter<ExchangeResultsContract.Model, ExchangeResultsContract.View> {
  /**
   * Filled by field injection after the constructor returns, so it is still null inside the
   * constructor.
   */
  @Inject Application mApplication;

  @Inject
  public ExchangeResultsPresenter(
      ExchangeResultsContract.Model model, ExchangeResultsContract.View rootView) {
    super(model, rootView);
  }
}
