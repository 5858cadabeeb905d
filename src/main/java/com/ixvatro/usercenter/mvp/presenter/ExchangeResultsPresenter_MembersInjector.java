/*
 * Writes the Application into an existing ExchangeResultsPresenter. injectMembers pulls the value
 * from the stored provider each time it runs, and the static injectMApplication accepts the value
 * directly, which is how the factory fills the field after construction.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/** 积分兑换结果 */
public final class ExchangeResultsPresenter_MembersInjector
    implements MembersInjector<ExchangeResultsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ExchangeResultsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ExchangeResultsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ExchangeResultsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ExchangeResultsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(
      ExchangeResultsPresenter instance, Application mApplication) {
    // Direct assignment, which depends on the field staying package-visible.
    instance.mApplication = mApplication;
  }
}
