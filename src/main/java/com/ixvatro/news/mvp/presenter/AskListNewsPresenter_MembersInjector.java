/*
 * Fills the Application field of an AskListNewsPresenter that already exists. injectMembers
 * fetches a value from the provider on each call and hands it to the static injectMApplication,
 * which the factory also calls directly.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListNewsPresenter_MembersInjector implements MembersInjector<AskListNewsPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskListNewsPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskListNewsPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskListNewsPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskListNewsPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskListNewsPresenter instance, Application mApplication) {
    // Writes the field directly, which compiles only while that field is not private and this
    // class shares its package.
    instance.mApplication = mApplication;
  }
}
