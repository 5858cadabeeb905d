/*
 * Assigns the Application field on an AskEditSuccessPresenter that has already been constructed.
 * injectMembers reads a value from the stored provider each time it is called, while the static
 * injectMApplication takes the value as an argument and is the method the factory calls.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditSuccessPresenter_MembersInjector implements MembersInjector<AskEditSuccessPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskEditSuccessPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskEditSuccessPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskEditSuccessPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskEditSuccessPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, which requires this class to stay in the
   * presenter's package.
   */
  public static void injectMApplication(AskEditSuccessPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
