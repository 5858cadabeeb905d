/*
 * Sets mApplication on a constructed GovStepReplyTypePresenter from the provider on each
 * injectMembers call. The static setter is shared with the factory, so both paths leave the field
 * in the same state.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovStepReplyTypePresenter_MembersInjector implements MembersInjector<GovStepReplyTypePresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovStepReplyTypePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovStepReplyTypePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovStepReplyTypePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovStepReplyTypePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct write to the package-private field, allowed because both classes share a package.
   */
  public static void injectMApplication(GovStepReplyTypePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
