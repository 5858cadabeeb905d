/*
 * Sets the Application field on an existing ReCommendPresenter. injectMembers fetches a value from
 * the stored provider and passes it to the static injectMApplication. The factory also uses
 * injectMApplication directly with a value it already holds.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link MembersInjector} 的实现类,主要提供了向 {@link ReCommendPresenter} 注入的方法
 * ================================================
 */
public final class ReCommendPresenter_MembersInjector
    implements MembersInjector<ReCommendPresenter> {
  private final Provider<Application> mApplicationProvider;

  public ReCommendPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReCommendPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new ReCommendPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ReCommendPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so the field has to stay visible to this package; a null argument
   * is stored unchanged.
   */
  public static void injectMApplication(ReCommendPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
