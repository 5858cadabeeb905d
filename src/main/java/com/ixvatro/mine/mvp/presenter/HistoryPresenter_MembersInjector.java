/*
 * Supplies the Application to a HistoryPresenter field, either from the stored provider or from a
 * value given to the static method that the factory calls.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryPresenter_MembersInjector implements MembersInjector<HistoryPresenter> {
  private final Provider<Application> mApplicationProvider;

  public HistoryPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<HistoryPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new HistoryPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, which only works because this class sits in the
   * presenter's own package.
   */
  public static void injectMApplication(HistoryPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
