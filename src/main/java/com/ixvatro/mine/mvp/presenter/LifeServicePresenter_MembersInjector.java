/*
 * Field injector that sets mApplication on a LifeServicePresenter, either from its provider when
 * injectMembers runs or from the value passed to the static method.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeServicePresenter_MembersInjector implements MembersInjector<LifeServicePresenter> {
  private final Provider<Application> mApplicationProvider;

  public LifeServicePresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LifeServicePresenter> create(
      Provider<Application> mApplicationProvider) {
    return new LifeServicePresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(LifeServicePresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which relies on this class living in the same package as the
   * package-visible field.
   */
  public static void injectMApplication(LifeServicePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
