/*
 * Assigns mApplication on an AskSelecProvincePresenter that has already been constructed.
 * injectMembers fetches a value from its provider on each call and delegates to the static
 * injectMApplication. The factory also calls that method directly. Since the field is
 * package-private, this class has to live in the same package as the presenter.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelecProvincePresenter_MembersInjector implements MembersInjector<AskSelecProvincePresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskSelecProvincePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskSelecProvincePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskSelecProvincePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskSelecProvincePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskSelecProvincePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
