/*
 * Sets the Application field of an existing GovInfoListPresenter, either from the held provider in
 * injectMembers or from a given value in the static injectMApplication that the factory uses.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovInfoListPresenter_MembersInjector implements MembersInjector<GovInfoListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public GovInfoListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GovInfoListPresenter> create(Provider<Application> mApplicationProvider) {
    return new GovInfoListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GovInfoListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This assigns the package-private field directly, so the class must remain in the same package.
   */
  public static void injectMApplication(GovInfoListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
