/*
 * Sets the Application field of a GovMoreOrgPresenter, either through injectMembers with the held
 * provider or through the static injectMApplication with a given value, which the factory calls.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovMoreOrgPresenter_MembersInjector implements MembersInjector<GovMoreOrgPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovMoreOrgPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovMoreOrgPresenter> create(Provider<Application> mApplicationProvider) {
    return new GovMoreOrgPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovMoreOrgPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This writes the package-private field directly, so the class must stay in the presenter's
   * package.
   */
  public static void injectMApplication(GovMoreOrgPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
