/*
 * Builds GovStepReplyTypePresenter instances for Dagger. get constructs the presenter from the
 * model and view providers, then sets mApplication through the members injector. The
 * getReplyTypeData error path reads resources from that field, so it depends on this second step.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovStepReplyTypeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GovStepReplyTypePresenter_Factory implements Factory<GovStepReplyTypePresenter> {
  private final Provider<GovStepReplyTypeContract.Model> modelProvider;

  private final Provider<GovStepReplyTypeContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovStepReplyTypePresenter_Factory(
      Provider<GovStepReplyTypeContract.Model> modelProvider,
      Provider<GovStepReplyTypeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovStepReplyTypePresenter get() {
    // Constructor injection first; mApplication is null until the next line sets it.
    GovStepReplyTypePresenter instance =
        new GovStepReplyTypePresenter(modelProvider.get(), rootViewProvider.get());
    GovStepReplyTypePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovStepReplyTypePresenter_Factory create(
      Provider<GovStepReplyTypeContract.Model> modelProvider,
      Provider<GovStepReplyTypeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovStepReplyTypePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link GovStepReplyTypePresenter#GovStepReplyTypePresenter(
   * GovStepReplyTypeContract.Model, GovStepReplyTypeContract.View)}.
   */
  public static GovStepReplyTypePresenter newGovStepReplyTypePresenter(
      GovStepReplyTypeContract.Model model, GovStepReplyTypeContract.View rootView) {
    return new GovStepReplyTypePresenter(model, rootView);
  }
}
