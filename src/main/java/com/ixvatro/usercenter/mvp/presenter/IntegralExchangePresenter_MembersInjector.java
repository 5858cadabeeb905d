/*
 * Fills mApplication on an IntegralExchangePresenter that already exists. injectMembers reads from
 * the stored provider on each call. The static injectMApplication takes a ready value and is what
 * the factory calls right after building the presenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 积分兑换 */
public final class IntegralExchangePresenter_MembersInjector
    implements MembersInjector<IntegralExchangePresenter> {
  private final Provider<Application> mApplicationProvider;

  public IntegralExchangePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<IntegralExchangePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new IntegralExchangePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(IntegralExchangePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      IntegralExchangePresenter instance, Application mApplication) {
    // Direct assignment to a package-visible field.
    instance.mApplication = mApplication;
  }
}
