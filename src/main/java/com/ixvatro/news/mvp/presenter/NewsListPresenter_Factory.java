/*
 * Creates NewsListPresenter objects for Dagger. get fetches the model and view from their
 * providers and constructs the presenter through newNewsListPresenter. It then fills in the
 * Application field with NewsListPresenter_MembersInjector. Each get call asks all three providers
 * again, so sharing depends on how they are scoped.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.NewsListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link dagger.internal.Factory} 的实现类,用户创建 {@link NewsListPresenter}
 * ================================================
 */
public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private final Provider<NewsListContract.Model> modelProvider;

  private final Provider<NewsListContract.View> viewProvider;

  private final Provider<Application> mApplicationProvider;

  public NewsListPresenter_Factory(
      Provider<NewsListContract.Model> modelProvider,
      Provider<NewsListContract.View> viewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewsListPresenter get() {
    NewsListPresenter instance = newNewsListPresenter(modelProvider.get(), viewProvider.get());
    // The Application is set only here, after construction, so it is still null while the
    // constructor and super(model, view) run.
    NewsListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called before get.
   */
  public static NewsListPresenter_Factory create(
      Provider<NewsListContract.Model> modelProvider,
      Provider<NewsListContract.View> viewProvider,
      Provider<Application> mApplicationProvider) {
    return new NewsListPresenter_Factory(modelProvider, viewProvider, mApplicationProvider);
  }

  public static NewsListPresenter newNewsListPresenter(
      NewsListContract.Model model, NewsListContract.View view) {
    return new NewsListPresenter(model, view);
  }
}
