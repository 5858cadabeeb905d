/*
 * Writes mApplication into a constructed GovStepReplyInfoPresenter, taking a value from the
 * provider on each injectMembers call. The factory calls the same static setter, so both ways of
 * building the presenter end with the field set identically.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovStepReplyInfoPresenter_MembersInjector implements MembersInjector<GovStepReplyInfoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovStepReplyInfoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovStepReplyInfoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new GovStepReplyInfoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovStepReplyInfoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct assignment to the package-private field, which is possible because this class is in
   * the same package.
   */
  public static void injectMApplication(GovStepReplyInfoPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
