/*
 * Builds GovStepReplyInfoPresenter instances for Dagger. get constructs the presenter from the
 * model and view providers, then injects mApplication through the members injector. Each call
 * produces a new presenter with values pulled from each provider at that moment.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovStepReplyInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GovStepReplyInfoPresenter_Factory implements Factory<GovStepReplyInfoPresenter> {
  private final Provider<GovStepReplyInfoContract.Model> modelProvider;

  private final Provider<GovStepReplyInfoContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovStepReplyInfoPresenter_Factory(
      Provider<GovStepReplyInfoContract.Model> modelProvider,
      Provider<GovStepReplyInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GovStepReplyInfoPresenter get() {
    // The constructor runs before field injection, so mApplication is still null at this point.
    GovStepReplyInfoPresenter instance =
        new GovStepReplyInfoPresenter(modelProvider.get(), rootViewProvider.get());
    GovStepReplyInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GovStepReplyInfoPresenter_Factory create(
      Provider<GovStepReplyInfoContract.Model> modelProvider,
      Provider<GovStepReplyInfoContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new GovStepReplyInfoPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link GovStepReplyInfoPresenter#GovStepReplyInfoPresenter(
   * GovStepReplyInfoContract.Model, GovStepReplyInfoContract.View)}.
   */
  public static GovStepReplyInfoPresenter newGovStepReplyInfoPresenter(
      GovStepReplyInfoContract.Model model, GovStepReplyInfoContract.View rootView) {
    return new GovStepReplyInfoPresenter(model, rootView);
  }
}
