/*
 * Sets the mApplication field of a ChangeNickNamePresenter that has already been constructed. The
 * instance method draws the value from its provider, while the static injectMApplication is shared
 * with the factory, which supplies its own value.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNamePresenter_MembersInjector
    implements MembersInjector<ChangeNickNamePresenter> {
  private final Provider<Application> mApplicationProvider;

  public ChangeNickNamePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChangeNickNamePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ChangeNickNamePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ChangeNickNamePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ChangeNickNamePresenter instance, Application mApplication) {
    // Assigning the field directly relies on it being non-private and on this class sitting in the
    // presenter's package.
    instance.mApplication = mApplication;
  }
}
