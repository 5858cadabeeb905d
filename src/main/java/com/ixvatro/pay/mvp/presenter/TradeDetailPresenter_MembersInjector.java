/*
 * Fills TradeDetailPresenter's application field after the presenter exists. injectMembers takes a
 * value from the provider, while the static injectMApplication lets a caller such as the factory
 * assign one it already holds.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeDetailPresenter_MembersInjector implements MembersInjector<TradeDetailPresenter> {
  private final Provider<Application> mApplicationProvider;

  public TradeDetailPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TradeDetailPresenter> create(Provider<Application> mApplicationProvider) {
    return new TradeDetailPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(TradeDetailPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(TradeDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
