/*
 * Creates IntegralForGiftsPresenter objects for the Dagger graph. It stores providers for the
 * model, the view and the Application. Each get() call builds a new presenter from the model and
 * view, then sets its Application field through IntegralForGiftsPresenter_MembersInjector before
 * returning it. create() is a static route to the same constructor.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralForGiftsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralForGiftsPresenter_Factory implements Factory<IntegralForGiftsPresenter> {
  private final Provider<IntegralForGiftsContract.Model> modelProvider;

  private final Provider<IntegralForGiftsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralForGiftsPresenter_Factory(
      Provider<IntegralForGiftsContract.Model> modelProvider,
      Provider<IntegralForGiftsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralForGiftsPresenter get() {
    // Built first with model and view only, because the field write below needs an existing
    // instance.
    IntegralForGiftsPresenter instance =
        newIntegralForGiftsPresenter(modelProvider.get(), rootViewProvider.get());
    // Without this step the presenter's mApplication would remain null.
    IntegralForGiftsPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralForGiftsPresenter_Factory create(
      Provider<IntegralForGiftsContract.Model> modelProvider,
      Provider<IntegralForGiftsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralForGiftsPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructs the presenter without field injection, so mApplication is still unset afterwards.
   */
  public static IntegralForGiftsPresenter newIntegralForGiftsPresenter(
      IntegralForGiftsContract.Model model, IntegralForGiftsContract.View rootView) {
    return new IntegralForGiftsPresenter(model, rootView);
  }
}
