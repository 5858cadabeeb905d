/*
 * Creates GovMoreOrgPresenter for Dagger. get constructs the presenter from the model and view
 * providers and then injects the Application field through the members injector's static method.
 * create wraps the three providers into a factory, and the other static method builds a presenter
 * without that field.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovMoreOrgContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovMoreOrgPresenter_Factory implements Factory<GovMoreOrgPresenter> {
  private final Provider<GovMoreOrgContract.Model> modelProvider;

  private final Provider<GovMoreOrgContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovMoreOrgPresenter_Factory(Provider<GovMoreOrgContract.Model> modelProvider,
                                      Provider<GovMoreOrgContract.View> rootViewProvider,
                                      Provider<Application> mApplicationProvider) {

    this.modelProvider = modelProvider;

    this.rootViewProvider = rootViewProvider;

    this.mApplicationProvider = mApplicationProvider;

  }

  @Override
  public GovMoreOrgPresenter get() {
    // The Application field can be assigned only after this constructor call has produced the
    // instance.
    GovMoreOrgPresenter instance = new GovMoreOrgPresenter(modelProvider.get(), rootViewProvider.get());

    GovMoreOrgPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());

    return instance;
  }

  public static GovMoreOrgPresenter_Factory create(Provider<GovMoreOrgContract.Model> modelProvider,
                                                    Provider<GovMoreOrgContract.View> rootViewProvider,
                                                    Provider<Application> mApplicationProvider) {
    return new GovMoreOrgPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The presenter returned here is not field-injected, so its mApplication stays null until
   * injectMApplication is applied.
   */
  public static GovMoreOrgPresenter newGovMoreOrgPresenter(GovMoreOrgContract.Model model, GovMoreOrgContract.View rootView) {
    return new GovMoreOrgPresenter(model, rootView);
  }
}
