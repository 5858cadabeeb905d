/*
 * Sets SplashPresenter's mApplication field on an existing instance, either from the stored
 * provider through injectMembers or directly through the static injectMApplication.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<Application> mApplicationProvider;

  public SplashPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new SplashPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(SplashPresenter instance, Application mApplication) {
    // The direct field write works because this class shares SplashPresenter's package and
    // mApplication is package-private.
    instance.mApplication = mApplication;
  }
}
