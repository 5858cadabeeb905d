/*
 * Fills the Application field of an existing GovInfoAllListPresenter, either from a held provider
 * through injectMembers or from a supplied value through the static injectMApplication, which the
 * factory also calls.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovInfoAllListPresenter_MembersInjector implements MembersInjector<GovInfoAllListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovInfoAllListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovInfoAllListPresenter> create(Provider<Application> mApplicationProvider) {
    return new GovInfoAllListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovInfoAllListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This writes the package-private field directly, so the class must stay in the presenter's
   * package.
   */
  public static void injectMApplication(GovInfoAllListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
