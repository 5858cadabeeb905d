/*
 * Dagger Factory for NewsbiaoLiaoPresenter that holds providers for the model, the view and the
 * Application. On every get call it constructs a presenter from the first two providers and then
 * injects the third into the field. The create and new methods give the same construction without
 * an instance or without field injection.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.NewsbiaoLiaoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsbiaoLiaoPresenter_Factory implements Factory<NewsbiaoLiaoPresenter> {
  private final Provider<NewsbiaoLiaoContract.Model> modelProvider;

  private final Provider<NewsbiaoLiaoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public NewsbiaoLiaoPresenter_Factory(Provider<NewsbiaoLiaoContract.Model> modelProvider,
      Provider<NewsbiaoLiaoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NewsbiaoLiaoPresenter get() {
    // Field injection follows construction, so mApplication is available to the presenter's
    // methods but not to its constructor.
    NewsbiaoLiaoPresenter instance = new NewsbiaoLiaoPresenter(modelProvider.get(), rootViewProvider.get());
    NewsbiaoLiaoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NewsbiaoLiaoPresenter_Factory create(
      Provider<NewsbiaoLiaoContract.Model> modelProvider,
      Provider<NewsbiaoLiaoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new NewsbiaoLiaoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructs the presenter without injecting fields, so mApplication remains null here.
   */
  public static NewsbiaoLiaoPresenter newNewsbiaoLiaoPresenter(NewsbiaoLiaoContract.Model model,
      NewsbiaoLiaoContract.View rootView) {
    return new NewsbiaoLiaoPresenter(model, rootView);
  }
}
