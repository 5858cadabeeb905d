/*
 * Fills the Application field of a GovOrgDetailPresenter, either from the held provider via
 * injectMembers or from a supplied value via the static injectMApplication that the factory calls.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovOrgDetailPresenter_MembersInjector implements MembersInjector<GovOrgDetailPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovOrgDetailPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovOrgDetailPresenter> create(Provider<Application> mApplicationProvider) {
    return new GovOrgDetailPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovOrgDetailPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This assigns the package-private field directly, so the class must stay in the presenter's
   * package.
   */
  public static void injectMApplication(GovOrgDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
