/*
 * Fills the package-private mApplication field of an AskProgressPresenter that already exists.
 * injectMembers reads the provider on every call and hands the value to the static
 * injectMApplication. The presenter factory calls that static method directly with a value it
 * already holds. Because the field is package-private, this class only works from the presenter's
 * package.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskProgressPresenter_MembersInjector implements MembersInjector<AskProgressPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskProgressPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskProgressPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskProgressPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskProgressPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskProgressPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
