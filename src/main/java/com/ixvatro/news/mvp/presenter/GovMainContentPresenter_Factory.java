/*
 * Creates GovMainContentPresenter instances for Dagger. get() draws a model and a view from their
 * providers, constructs the presenter, and then assigns the Application through the members
 * injector. create returns a new factory over the three providers, and newGovMainContentPresenter
 * builds a presenter while leaving field injection out.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.GovMainContentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovMainContentPresenter_Factory implements Factory<GovMainContentPresenter> {
  private final Provider<GovMainContentContract.Model> modelProvider;

  private final Provider<GovMainContentContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovMainContentPresenter_Factory(Provider<GovMainContentContract.Model> modelProvider,
      Provider<GovMainContentContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovMainContentPresenter get() {
    GovMainContentPresenter instance =
        new GovMainContentPresenter(modelProvider.get(), rootViewProvider.get());
    // Runs after the constructor, so mApplication is null throughout construction and is set
    // before get() returns the instance.
    GovMainContentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovMainContentPresenter_Factory create(
      Provider<GovMainContentContract.Model> modelProvider,
      Provider<GovMainContentContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovMainContentPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The presenter built here has no Application set; mApplication stays null unless it is injected
   * separately.
   */
  public static GovMainContentPresenter newGovMainContentPresenter(
      GovMainContentContract.Model model, GovMainContentContract.View rootView) {
    return new GovMainContentPresenter(model, rootView);
  }
}
