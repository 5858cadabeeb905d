/*
 * Writes the package-private mApplication field of an AskSelectLocalPresenter that already exists.
 * injectMembers obtains the value from its provider every time and hands it to the static
 * injectMApplication. AskSelectLocalPresenter_Factory calls that static method directly. The
 * field's package-private access means this class must stay in the presenter's package.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelectLocalPresenter_MembersInjector implements MembersInjector<AskSelectLocalPresenter> {
  private final Provider<Application> mApplicationProvider;

  public AskSelectLocalPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AskSelectLocalPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new AskSelectLocalPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AskSelectLocalPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(AskSelectLocalPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
