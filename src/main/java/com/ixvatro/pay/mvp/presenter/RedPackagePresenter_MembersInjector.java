/*
 * Sets the Application field on a RedPackagePresenter that is already built. injectMembers reads a
 * value from the stored provider each time, while the static injectMApplication assigns a supplied
 * value and is the step the factory calls right after construction.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPackagePresenter_MembersInjector implements MembersInjector<RedPackagePresenter> {
  private final Provider<Application> mApplicationProvider;

  public RedPackagePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RedPackagePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new RedPackagePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(RedPackagePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(RedPackagePresenter instance, Application mApplication) {
    // Direct field write, which works only because the field is package-visible and this class
    // shares the presenter's package.
    instance.mApplication = mApplication;
  }
}
