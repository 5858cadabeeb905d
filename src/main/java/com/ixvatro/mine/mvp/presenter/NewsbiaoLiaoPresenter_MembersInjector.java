/*
 * Sets the Application field on a NewsbiaoLiaoPresenter. injectMembers reads the provider each
 * time it runs, while the static method takes the value from the factory directly.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsbiaoLiaoPresenter_MembersInjector implements MembersInjector<NewsbiaoLiaoPresenter> {
  private final Provider<Application> mApplicationProvider;

  public NewsbiaoLiaoPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewsbiaoLiaoPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new NewsbiaoLiaoPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(NewsbiaoLiaoPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment, made possible because this class and the presenter share a package
   * and the field has default access.
   */
  public static void injectMApplication(NewsbiaoLiaoPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
