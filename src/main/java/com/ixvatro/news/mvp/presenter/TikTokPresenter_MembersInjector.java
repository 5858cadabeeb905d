/*
 * Sets TikTokPresenter's package-visible mApplication field. This is done either from a stored
 * provider through injectMembers or directly through the static injectMApplication, which
 * TikTokPresenter_Factory uses.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TikTokPresenter_MembersInjector implements MembersInjector<TikTokPresenter> {
  private final Provider<Application> mApplicationProvider;

  public TikTokPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TikTokPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new TikTokPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(TikTokPresenter instance) {
    // The provider is asked once for each injectMembers call.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(TikTokPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
