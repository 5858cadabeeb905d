/*
 * Builds FlyListPresenter instances from three providers. get() constructs a presenter from the
 * model and view providers, then hands it to the members injector together with the Application.
 * Each call to get() creates a new presenter and asks every provider again for its arguments.
 */
package com.ixvatro.fly.mvp.presenter;

import android.app.Application;

import com.ixvatro.fly.mvp.contract.FlyListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlyListPresenter_Factory implements Factory<FlyListPresenter> {
  private final Provider<FlyListContract.Model> modelProvider;

  private final Provider<FlyListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public FlyListPresenter_Factory(
      Provider<FlyListContract.Model> modelProvider,
      Provider<FlyListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FlyListPresenter get() {
    // The constructor runs first and field injection second, so the Application field is still
    // unset while the constructor runs.
    FlyListPresenter instance = new FlyListPresenter(modelProvider.get(), rootViewProvider.get());
    FlyListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FlyListPresenter_Factory create(
      Provider<FlyListContract.Model> modelProvider,
      Provider<FlyListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new FlyListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter without field injection, so its mApplication stays null unless it is set
   * separately.
   */
  public static FlyListPresenter newFlyListPresenter(
      FlyListContract.Model model, FlyListContract.View rootView) {
    return new FlyListPresenter(model, rootView);
  }
}
