/*
 * Fills the injected Application field of an existing RechargePresenter. injectMembers reads the
 * provider on each call, while the static injectMApplication assigns a given value directly and is
 * also what the factory calls after construction.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargePresenter_MembersInjector implements MembersInjector<RechargePresenter> {
  private final Provider<Application> mApplicationProvider;

  public RechargePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RechargePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new RechargePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(RechargePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(RechargePresenter instance, Application mApplication) {
    // Writes the package-visible field directly, which works because this class shares the
    // presenter's package.
    instance.mApplication = mApplication;
  }
}
