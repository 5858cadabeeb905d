/*
 * Sets the Application field on an already built GovStepSubmitResultPresenter. It does this either
 * through injectMembers with a stored provider or directly through the static injectMApplication,
 * which the factory also calls.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovStepSubmitResultPresenter_MembersInjector implements MembersInjector<GovStepSubmitResultPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovStepSubmitResultPresenter_MembersInjector(
      Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovStepSubmitResultPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovStepSubmitResultPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovStepSubmitResultPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(GovStepSubmitResultPresenter instance,
      Application mApplication) {
    // A direct field write, so mApplication has to be visible within this package.
    instance.mApplication = mApplication;
  }
}
