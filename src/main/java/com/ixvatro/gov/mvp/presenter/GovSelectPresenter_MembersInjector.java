/*
 * Sets the mApplication field of a constructed GovSelectPresenter from the provider on each
 * injectMembers call. The factory reuses the static setter, so both paths write the field
 * identically.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSelectPresenter_MembersInjector implements MembersInjector<GovSelectPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovSelectPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovSelectPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovSelectPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovSelectPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain field write, which works because the field is package-private and this class shares
   * its package.
   */
  public static void injectMApplication(GovSelectPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
