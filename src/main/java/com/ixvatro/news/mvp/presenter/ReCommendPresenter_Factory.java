/*
 * Creates ReCommendPresenter objects for Dagger. get pulls a model and a view from their providers
 * and builds the presenter with newReCommendPresenter. It then sets the Application field through
 * ReCommendPresenter_MembersInjector before returning. Each call to get asks all three providers
 * again, so sharing follows the providers' scoping.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.ReCommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * ================================================
 * {@link dagger.internal.Factory} 的实现类,用户创建 {@link ReCommendPresenter}
 * ================================================
 */
public final class ReCommendPresenter_Factory implements Factory<ReCommendPresenter> {
  private final Provider<ReCommendContract.Model> modelProvider;

  private final Provider<ReCommendContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ReCommendPresenter_Factory(
      Provider<ReCommendContract.Model> modelProvider,
      Provider<ReCommendContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReCommendPresenter get() {
    ReCommendPresenter instance =
        newReCommendPresenter(modelProvider.get(), rootViewProvider.get());
    // getReCommendNews reads the device id and user id through mApplication, so this injection has
    // to happen before that method is called.
    ReCommendPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ReCommendPresenter_Factory create(
      Provider<ReCommendContract.Model> modelProvider,
      Provider<ReCommendContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ReCommendPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Calls only the constructor and does no field injection, so mApplication stays null on objects
   * made this way.
   */
  public static ReCommendPresenter newReCommendPresenter(
      ReCommendContract.Model model, ReCommendContract.View rootView) {
    return new ReCommendPresenter(model, rootView);
  }
}
