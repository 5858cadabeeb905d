/*
 * Sets the Application field on an AskListPresenter that already exists. injectMembers pulls a
 * value from the provider, and the static injectMApplication takes one directly and is called by
 * the factory.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListPresenter_MembersInjector implements MembersInjector<AskListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which ties this class to the presenter's package.
   */
  public static void injectMApplication(AskListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
