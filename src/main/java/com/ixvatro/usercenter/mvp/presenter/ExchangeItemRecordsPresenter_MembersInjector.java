/*
 * Sets the mApplication field on an ExchangeItemRecordsPresenter that already exists.
 * injectMembers reads a value from the held provider on each call, while the static
 * injectMApplication takes the value directly; the factory uses the static method right after
 * construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 兑换记录 */
public final class ExchangeItemRecordsPresenter_MembersInjector
    implements MembersInjector<ExchangeItemRecordsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ExchangeItemRecordsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ExchangeItemRecordsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ExchangeItemRecordsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ExchangeItemRecordsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      ExchangeItemRecordsPresenter instance, Application mApplication) {
    // A plain field write, which works only while mApplication is visible from this package rather
    // than private.
    instance.mApplication = mApplication;
  }
}
