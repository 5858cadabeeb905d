/*
 * Creates MainVideoPresenter objects for Dagger. get takes a model and a view from their providers
 * and builds the presenter with the static newMainVideoPresenter. It then sets the presenter's
 * Application field through MainVideoPresenter_MembersInjector before returning it. Every call to
 * get asks all three providers again, so whether presenters or their parts are shared depends on
 * how those providers are scoped.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.MainVideoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link dagger.internal.Factory} 的实现类,用户创建 {@link MainVideoPresenter}
 * ================================================
 */
public final class MainVideoPresenter_Factory implements Factory<MainVideoPresenter> {
  private final Provider<MainVideoContract.Model> modelProvider;

  private final Provider<MainVideoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MainVideoPresenter_Factory(
      Provider<MainVideoContract.Model> modelProvider,
      Provider<MainVideoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MainVideoPresenter get() {
    MainVideoPresenter instance =
        newMainVideoPresenter(modelProvider.get(), rootViewProvider.get());
    // The Application field is set only after the constructor returns, so the constructor and
    // anything it calls see mApplication as null.
    MainVideoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static MainVideoPresenter_Factory create(
      Provider<MainVideoContract.Model> modelProvider,
      Provider<MainVideoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MainVideoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static MainVideoPresenter newMainVideoPresenter(
      MainVideoContract.Model model, MainVideoContract.View rootView) {
    return new MainVideoPresenter(model, rootView);
  }
}
