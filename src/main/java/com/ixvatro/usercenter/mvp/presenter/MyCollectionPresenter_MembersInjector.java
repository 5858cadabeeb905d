/*
 * Assigns MyCollectionPresenter's injected Application field on an instance that already exists.
 * injectMembers fetches the value from its provider on each call. The static injectMApplication
 * does the plain field write and is also called by MyCollectionPresenter_Factory.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCollectionPresenter_MembersInjector implements MembersInjector<MyCollectionPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyCollectionPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCollectionPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyCollectionPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCollectionPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  // Writes the field directly, relying on it being package-private within the same package.
  public static void injectMApplication(MyCollectionPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
