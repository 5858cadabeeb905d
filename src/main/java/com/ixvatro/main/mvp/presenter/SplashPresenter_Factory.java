/*
 * Creates a SplashPresenter by calling its constructor with the model and view from their
 * providers, then fills mApplication through SplashPresenter_MembersInjector. Every get returns a
 * new presenter; reuse comes from the component's DoubleCheck wrapper.
 */
package com.ixvatro.main.mvp.presenter;

import android.app.Application;

import com.ixvatro.main.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public SplashPresenter_Factory(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SplashPresenter get() {
    SplashPresenter instance =
        new SplashPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection has to follow construction because mApplication is a field, not a
    // constructor parameter.
    SplashPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new SplashPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static SplashPresenter newSplashPresenter(
      SplashContract.Model model, SplashContract.View rootView) {
    // Builds a presenter without field injection, so its mApplication stays null until it is set
    // some other way.
    return new SplashPresenter(model, rootView);
  }
}
