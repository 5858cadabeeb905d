/*
 * Creates QuXianPresenter objects for Dagger. get takes the model and view from their providers,
 * builds the presenter with newQuXianPresenter and then sets its Application field through
 * QuXianPresenter_MembersInjector. Every get call asks each provider again, so whether anything is
 * shared depends on their scoping.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.QuXianContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link dagger.internal.Factory} 的实现类,用户创建 {@link QuXianPresenter}
 * ================================================
 */
public final class QuXianPresenter_Factory implements Factory<QuXianPresenter> {
  private final Provider<QuXianContract.Model> modelProvider;

  private final Provider<QuXianContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public QuXianPresenter_Factory(
      Provider<QuXianContract.Model> modelProvider,
      Provider<QuXianContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QuXianPresenter get() {
    QuXianPresenter instance = newQuXianPresenter(modelProvider.get(), rootViewProvider.get());
    // This step must run before getData is used, because the asset fallback reads assets through
    // mApplication.
    QuXianPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Keeps the providers without calling any of them until get.
   */
  public static QuXianPresenter_Factory create(
      Provider<QuXianContract.Model> modelProvider,
      Provider<QuXianContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new QuXianPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static QuXianPresenter newQuXianPresenter(
      QuXianContract.Model model, QuXianContract.View rootView) {
    return new QuXianPresenter(model, rootView);
  }
}
