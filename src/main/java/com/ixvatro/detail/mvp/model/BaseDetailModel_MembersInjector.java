/*
 * Fills BaseDetailModel's injected mApplication field from a provider; the factory calls the same
 * static setter, so both paths write the field the same way.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailModel_MembersInjector implements MembersInjector<BaseDetailModel> {
  private final Provider<Application> mApplicationProvider;

  public BaseDetailModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaseDetailModel> create(
      Provider<Application> mApplicationProvider) {
    return new BaseDetailModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BaseDetailModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the model's
   * package.
   */
  public static void injectMApplication(BaseDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

}
