/*
 * Builds GovStepSubmitResultPresenter instances for Dagger. get takes a model and a view from
 * their providers and passes them to the constructor. It then sets the Application field through
 * the members injector, so that field is only written after the object exists.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovStepSubmitResultContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovStepSubmitResultPresenter_Factory implements Factory<GovStepSubmitResultPresenter> {
  private final Provider<GovStepSubmitResultContract.Model> modelProvider;

  private final Provider<GovStepSubmitResultContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovStepSubmitResultPresenter_Factory(
      Provider<GovStepSubmitResultContract.Model> modelProvider,
      Provider<GovStepSubmitResultContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovStepSubmitResultPresenter get() {
    // Each call asks the providers again, so whether model and view are shared between presenters
    // depends on how those providers are scoped.
    GovStepSubmitResultPresenter instance = new GovStepSubmitResultPresenter(modelProvider.get(), rootViewProvider.get());
    GovStepSubmitResultPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovStepSubmitResultPresenter_Factory create(
      Provider<GovStepSubmitResultContract.Model> modelProvider,
      Provider<GovStepSubmitResultContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovStepSubmitResultPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructs a presenter without the field step, so this path does not set mApplication.
   */
  public static GovStepSubmitResultPresenter newGovStepSubmitResultPresenter(
      GovStepSubmitResultContract.Model model, GovStepSubmitResultContract.View rootView) {
    return new GovStepSubmitResultPresenter(model, rootView);
  }
}
