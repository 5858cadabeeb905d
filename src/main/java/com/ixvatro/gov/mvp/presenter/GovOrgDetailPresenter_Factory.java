/*
 * Creates GovOrgDetailPresenter for Dagger. get builds it from the model and view providers and
 * then sets the Application field through the members injector's static helper. create wraps the
 * three providers into a factory, and the remaining static method constructs a presenter without
 * injecting that field.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovOrgDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovOrgDetailPresenter_Factory implements Factory<GovOrgDetailPresenter> {
  private final Provider<GovOrgDetailContract.Model> modelProvider;

  private final Provider<GovOrgDetailContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovOrgDetailPresenter_Factory(Provider<GovOrgDetailContract.Model> modelProvider,
                                        Provider<GovOrgDetailContract.View> rootViewProvider,
                                        Provider<Application> mApplicationProvider) {

    this.modelProvider = modelProvider;

    this.rootViewProvider = rootViewProvider;

    this.mApplicationProvider = mApplicationProvider;

  }

  @Override
  public GovOrgDetailPresenter get() {
    // The instance must exist before its Application field can be written by the helper below.
    GovOrgDetailPresenter instance = new GovOrgDetailPresenter(modelProvider.get(), rootViewProvider.get());

    GovOrgDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());

    return instance;
  }

  public static GovOrgDetailPresenter_Factory create(Provider<GovOrgDetailContract.Model> modelProvider,
                                                      Provider<GovOrgDetailContract.View> rootViewProvider,
                                                      Provider<Application> mApplicationProvider) {
    return new GovOrgDetailPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Field injection is skipped here, so the presenter's mApplication is null, and getOrgDetail
   * would pass null to the router until it is injected.
   */
  public static GovOrgDetailPresenter newGovOrgDetailPresenter(GovOrgDetailContract.Model model, GovOrgDetailContract.View rootView) {
    return new GovOrgDetailPresenter(model, rootView);
  }
}
