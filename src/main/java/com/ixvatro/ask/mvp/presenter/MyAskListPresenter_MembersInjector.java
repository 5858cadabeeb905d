/*
 * Sets the Application field of an existing MyAskListPresenter. injectMembers reads the provider
 * and delegates to the static injectMApplication, which the presenter factory also calls right
 * after construction.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAskListPresenter_MembersInjector
    implements MembersInjector<MyAskListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MyAskListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyAskListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MyAskListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MyAskListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's mApplication must stay visible to this package.
   */
  public static void injectMApplication(MyAskListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
