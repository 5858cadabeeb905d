/*
 * Builds BindPhonePresenter for dependency injection in two steps. The model and view from their
 * providers go to the constructor, and then the Application is set as a field through the members
 * injector. Each get call yields a new presenter that already has its field set when the caller
 * receives it.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.BindPhoneContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final Provider<BindPhoneContract.Model> modelProvider;

  private final Provider<BindPhoneContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public BindPhonePresenter_Factory(
      Provider<BindPhoneContract.Model> modelProvider,
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BindPhonePresenter get() {
    BindPhonePresenter instance =
        new BindPhonePresenter(modelProvider.get(), rootViewProvider.get());
    // This has to follow construction because mApplication is a field, not a constructor
    // parameter. If it were skipped, the field would stay null.
    BindPhonePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BindPhonePresenter_Factory create(
      Provider<BindPhoneContract.Model> modelProvider,
      Provider<BindPhoneContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    // The providers are only stored here and are not called until get runs.
    return new BindPhonePresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Unlike get, this builds the presenter without setting mApplication, so a caller using it has
   * to inject that field itself.
   */
  public static BindPhonePresenter newBindPhonePresenter(
      BindPhoneContract.Model model, BindPhoneContract.View rootView) {
    return new BindPhonePresenter(model, rootView);
  }
}
