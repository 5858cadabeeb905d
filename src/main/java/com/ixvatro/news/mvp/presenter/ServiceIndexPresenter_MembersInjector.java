/*
 * Sets ServiceIndexPresenter's package-visible mApplication field. This is done either from a
 * stored provider in injectMembers or directly through the static injectMApplication, which
 * ServiceIndexPresenter_Factory calls after construction.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceIndexPresenter_MembersInjector implements MembersInjector<ServiceIndexPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ServiceIndexPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ServiceIndexPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ServiceIndexPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ServiceIndexPresenter instance) {
    // Each call reads a new value from the provider rather than one cached at construction.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(ServiceIndexPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
