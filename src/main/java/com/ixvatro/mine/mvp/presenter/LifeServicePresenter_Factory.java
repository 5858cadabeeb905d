/*
 * Dagger Factory for LifeServicePresenter. Its three providers are read on every get call: the
 * model and view go into the constructor, and the Application is written into the field afterward
 * through LifeServicePresenter_MembersInjector.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.LifeServiceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifeServicePresenter_Factory implements Factory<LifeServicePresenter> {
  private final Provider<LifeServiceContract.Model> modelProvider;

  private final Provider<LifeServiceContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public LifeServicePresenter_Factory(Provider<LifeServiceContract.Model> modelProvider,
      Provider<LifeServiceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LifeServicePresenter get() {
    // Construction must come before field injection, because injectMApplication needs an existing
    // instance to write into.
    LifeServicePresenter instance = new LifeServicePresenter(modelProvider.get(), rootViewProvider.get());
    LifeServicePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LifeServicePresenter_Factory create(
      Provider<LifeServiceContract.Model> modelProvider,
      Provider<LifeServiceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new LifeServicePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter without the Application field, leaving mApplication null for any code that
   * reads it.
   */
  public static LifeServicePresenter newLifeServicePresenter(LifeServiceContract.Model model,
      LifeServiceContract.View rootView) {
    return new LifeServicePresenter(model, rootView);
  }
}
