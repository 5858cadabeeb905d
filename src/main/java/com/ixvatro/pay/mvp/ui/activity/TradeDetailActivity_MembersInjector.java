/*
 * Dagger members injector for the trade detail screen. It keeps the presenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it to the base activity
 * injector, which sets mPresenter.
 */
package com.ixvatro.pay.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.pay.mvp.presenter.TradeDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeDetailActivity_MembersInjector implements MembersInjector<TradeDetailActivity> {
  private final Provider<TradeDetailPresenter> mPresenterProvider;

  public TradeDetailActivity_MembersInjector(Provider<TradeDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TradeDetailActivity> create(
      Provider<TradeDetailPresenter> mPresenterProvider) {
    return new TradeDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TradeDetailActivity instance) {
    // A presenter is fetched per call, so each injection gets whatever instance the provider
    // supplies.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
