/*
 * Sets the package-private mApplication field on an existing AskReplyPresenter. injectMembers
 * calls the provider each time and passes the result to the static injectMApplication.
 * AskReplyPresenter_Factory calls that static method directly. The package-private access ties
 * this class to the presenter's package.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskReplyPresenter_MembersInjector implements MembersInjector<AskReplyPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskReplyPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskReplyPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskReplyPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskReplyPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskReplyPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
