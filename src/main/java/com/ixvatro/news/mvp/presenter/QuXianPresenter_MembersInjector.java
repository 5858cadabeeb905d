/*
 * Sets the Application field on a QuXianPresenter that already exists. injectMembers pulls a value
 * from the stored provider and delegates to the static injectMApplication. The factory calls
 * injectMApplication directly with a value it has already fetched.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link MembersInjector} 的实现类,主要提供了向 {@link QuXianPresenter} 注入的方法
 * ================================================
 */
public final class QuXianPresenter_MembersInjector implements MembersInjector<QuXianPresenter> {
  private final Provider<Application> mApplicationProvider;

  public QuXianPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<QuXianPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new QuXianPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(QuXianPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, so the field must remain visible to this package; a null argument
   * is kept as it is.
   */
  public static void injectMApplication(QuXianPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
