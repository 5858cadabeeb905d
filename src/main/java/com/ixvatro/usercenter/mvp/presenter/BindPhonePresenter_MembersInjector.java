/*
 * Sets the mApplication field of a BindPhonePresenter that has already been constructed. The
 * instance method takes its value from the stored provider. The static injectMApplication lets the
 * factory reuse the same assignment with a value it obtained itself.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhonePresenter_MembersInjector
    implements MembersInjector<BindPhonePresenter> {
  private final Provider<Application> mApplicationProvider;

  public BindPhonePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BindPhonePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new BindPhonePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BindPhonePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(BindPhonePresenter instance, Application mApplication) {
    // This is a direct field write, which works only because this class shares the presenter's
    // package and the field is not private.
    instance.mApplication = mApplication;
  }
}
