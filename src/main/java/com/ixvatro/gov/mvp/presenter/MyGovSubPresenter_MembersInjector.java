/*
 * Fills the package-visible mApplication field of a MyGovSubPresenter. It does this either from a
 * stored provider via injectMembers or directly via the static method the factory calls after
 * construction.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGovSubPresenter_MembersInjector implements MembersInjector<MyGovSubPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyGovSubPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyGovSubPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyGovSubPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyGovSubPresenter instance) {
    // Takes a fresh value from the provider for each injected instance.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(MyGovSubPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
