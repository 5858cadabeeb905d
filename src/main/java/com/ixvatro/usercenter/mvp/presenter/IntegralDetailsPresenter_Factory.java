/*
 * Creates IntegralDetailsPresenter objects for the Dagger graph. It holds providers for the model,
 * the view and the Application. Each get() call constructs a presenter from the model and view,
 * then sets mApplication through the members injector. That Application is what
 * getIntegralDetailsData later uses to read the user open id.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralDetailsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralDetailsPresenter_Factory
    implements Factory<IntegralDetailsPresenter> {
  private final Provider<IntegralDetailsContract.Model> modelProvider;

  private final Provider<IntegralDetailsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralDetailsPresenter_Factory(
      Provider<IntegralDetailsContract.Model> modelProvider,
      Provider<IntegralDetailsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralDetailsPresenter get() {
    // Built first with only model and view, because the Application field can only be set on an
    // existing object.
    IntegralDetailsPresenter instance =
        newIntegralDetailsPresenter(modelProvider.get(), rootViewProvider.get());
    // Must run before the presenter is used, since getIntegralDetailsData reads the open id
    // through mApplication.
    IntegralDetailsPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralDetailsPresenter_Factory create(
      Provider<IntegralDetailsContract.Model> modelProvider,
      Provider<IntegralDetailsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralDetailsPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path; a presenter made here has no Application until injectMApplication is
   * called.
   */
  public static IntegralDetailsPresenter newIntegralDetailsPresenter(
      IntegralDetailsContract.Model model, IntegralDetailsContract.View rootView) {
    return new IntegralDetailsPresenter(model, rootView);
  }
}
