/*
 * Fills the Application field of a MainVideoPresenter that already exists. injectMembers fetches a
 * value from the stored provider and passes it to the static injectMApplication. The factory calls
 * injectMApplication directly with a value it has already obtained.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link MembersInjector} 的实现类,主要提供了向 {@link MainVideoPresenter} 注入的方法
 * ================================================
 */
public final class MainVideoPresenter_MembersInjector
    implements MembersInjector<MainVideoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public MainVideoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MainVideoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new MainVideoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(MainVideoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so the field has to stay visible to this package; a null argument
   * is stored as it is.
   */
  public static void injectMApplication(
      MainVideoPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
