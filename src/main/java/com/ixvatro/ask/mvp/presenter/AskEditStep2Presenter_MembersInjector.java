/*
 * Fills the Application field of an AskEditStep2Presenter after it has been constructed. It does
 * this either through the provider in injectMembers or with a value passed directly to the static
 * helper that the factory uses.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep2Presenter_MembersInjector implements MembersInjector<AskEditStep2Presenter> {
  private final Provider<Application> mApplicationProvider;

  public AskEditStep2Presenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskEditStep2Presenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskEditStep2Presenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskEditStep2Presenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This direct field write depends on the field being package-visible and on this class being in
   * the same package.
   */
  public static void injectMApplication(AskEditStep2Presenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
