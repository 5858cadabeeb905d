/*
 * Fills LoginPresenter's injected field on an existing instance. injectMembers reads the
 * Application from its provider and hands it to injectMApplication, which assigns the field
 * directly. The static form lets LoginPresenter_Factory reuse the assignment without holding an
 * injector.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Application> mApplicationProvider;

  public LoginPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LoginPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Plain write to the package-private field, which this class can reach because it shares the
  // package.
  public static void injectMApplication(LoginPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
