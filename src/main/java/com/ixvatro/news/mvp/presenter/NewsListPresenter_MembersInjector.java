/*
 * Sets the Application field on an existing NewsListPresenter. injectMembers takes a value from
 * the stored provider and hands it to the static injectMApplication. The factory also calls
 * injectMApplication directly with a value it already holds.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * ================================================
 * {@link MembersInjector} 的实现类,主要提供了向 {@link NewsListPresenter} 注入的方法
 * ================================================
 */
public final class NewsListPresenter_MembersInjector implements MembersInjector<NewsListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public NewsListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NewsListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new NewsListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(NewsListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package; a null argument is
   * stored unchanged.
   */
  public static void injectMApplication(NewsListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
