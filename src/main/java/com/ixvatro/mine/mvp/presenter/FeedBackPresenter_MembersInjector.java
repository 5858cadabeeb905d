/*
 * Writes an Application into a FeedBackPresenter's field, taking it either from a stored provider
 * or from a value passed in directly. The factory uses the static form right after construction.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackPresenter_MembersInjector implements MembersInjector<FeedBackPresenter> {
  private final Provider<Application> mApplicationProvider;

  public FeedBackPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FeedBackPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new FeedBackPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(FeedBackPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Can assign the field directly because this class shares the presenter's package and
   * mApplication has no access modifier.
   */
  public static void injectMApplication(FeedBackPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
