/*
 * Builds GovSelectPresenter instances for Dagger. The presenter is constructed from the model and
 * view providers, and its mApplication field is then set through the members injector. Each get
 * call therefore returns a new, fully injected presenter.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovSelectContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GovSelectPresenter_Factory implements Factory<GovSelectPresenter> {
  private final Provider<GovSelectContract.Model> modelProvider;

  private final Provider<GovSelectContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovSelectPresenter_Factory(
      Provider<GovSelectContract.Model> modelProvider,
      Provider<GovSelectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovSelectPresenter get() {
    // The mApplication field stays null until the following line injects it.
    GovSelectPresenter instance = new GovSelectPresenter(modelProvider.get(), rootViewProvider.get());
    GovSelectPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovSelectPresenter_Factory create(
      Provider<GovSelectContract.Model> modelProvider,
      Provider<GovSelectContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovSelectPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link GovSelectPresenter#GovSelectPresenter(GovSelectContract.Model,
   * GovSelectContract.View)}.
   */
  public static GovSelectPresenter newGovSelectPresenter(
      GovSelectContract.Model model, GovSelectContract.View rootView) {
    return new GovSelectPresenter(model, rootView);
  }
}
