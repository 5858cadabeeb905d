/*
 * Sets BaseDetailPresenter's injected mApplication field from a provider; the factory calls the
 * same static setter right after construction.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailPresenter_MembersInjector
    implements MembersInjector<BaseDetailPresenter> {
  private final Provider<Application> mApplicationProvider;

  public BaseDetailPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaseDetailPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new BaseDetailPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BaseDetailPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the
   * presenter's package; getGovDetail reads the field later.
   */
  public static void injectMApplication(BaseDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

}
