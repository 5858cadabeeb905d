/*
 * Sets SearchPresenter's package-visible mApplication field. injectMembers reads the value from a
 * held provider, and the static injectMApplication takes the value directly;
 * SearchPresenter_Factory uses the static one.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<Application> mApplicationProvider;

  public SearchPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new SearchPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // The provider is asked again on every call, so each injection gets whatever it returns at
    // that moment.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(SearchPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
