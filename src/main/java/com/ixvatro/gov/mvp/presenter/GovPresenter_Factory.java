/*
 * Builds GovPresenter instances for Dagger. get constructs the presenter from the model and view
 * providers, then sets its application field through the members injector, so each call returns a
 * fully injected presenter with values freshly pulled from the three providers.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GovPresenter_Factory implements Factory<GovPresenter> {
  private final Provider<GovContract.Model> modelProvider;

  private final Provider<GovContract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  public GovPresenter_Factory(
      Provider<GovContract.Model> modelProvider,
      Provider<GovContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GovPresenter get() {
    // Constructor injection comes first, and the application field stays null until the next line
    // fills it.
    GovPresenter instance = new GovPresenter(modelProvider.get(), rootViewProvider.get());
    GovPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static GovPresenter_Factory create(
      Provider<GovContract.Model> modelProvider,
      Provider<GovContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    return new GovPresenter_Factory(modelProvider, rootViewProvider, applicationProvider);
  }

  /** Proxies {@link GovPresenter#GovPresenter(GovContract.Model, GovContract.View)}. */
  public static GovPresenter newGovPresenter(GovContract.Model model, GovContract.View rootView) {
    return new GovPresenter(model, rootView);
  }
}
