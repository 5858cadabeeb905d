/*
 * Sets MyPointsPresenter's Application field on an existing instance. injectMembers reads the
 * provider each time it runs. The static injectMApplication does the assignment, so
 * MyPointsPresenter_Factory can reuse it after constructing a presenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPointsPresenter_MembersInjector implements MembersInjector<MyPointsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyPointsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyPointsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyPointsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyPointsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Plain field write, so an instance injected twice keeps only the last Application given.
  public static void injectMApplication(MyPointsPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
