/*
 * Sets the mApplication field on an EditUserInfoPresenter that already exists. The instance method
 * fetches the value from its provider. The static injectMApplication lets the factory perform the
 * same assignment with a value it supplies.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoPresenter_MembersInjector
    implements MembersInjector<EditUserInfoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public EditUserInfoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EditUserInfoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new EditUserInfoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(EditUserInfoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(EditUserInfoPresenter instance, Application mApplication) {
    // The write reaches the field directly, which is possible only because the field is
    // non-private and this class is in the same package.
    instance.mApplication = mApplication;
  }
}
