/*
 * Writes the application field of an already constructed GovPresenter, taking a value from the
 * provider on each injectMembers call. The static injectApplication is shared with the factory, so
 * both construction paths set the field the same way.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovPresenter_MembersInjector implements MembersInjector<GovPresenter> {
  private final Provider<Application> applicationProvider;

  public GovPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<GovPresenter> create(Provider<Application> applicationProvider) {
    return new GovPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(GovPresenter instance) {
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApplication(GovPresenter instance, Application application) {
    instance.application = application;
  }
}
