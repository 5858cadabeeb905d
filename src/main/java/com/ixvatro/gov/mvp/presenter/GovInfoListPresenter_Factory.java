/*
 * Creates GovInfoListPresenter for Dagger. get builds the presenter from the model and view
 * providers and then sets its Application field through the members injector's helper. create
 * wraps the three providers into a factory, and the second static method constructs a presenter
 * without field injection.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovInfoListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovInfoListPresenter_Factory implements Factory<GovInfoListPresenter> {
  private final Provider<GovInfoListContract.Model> modelProvider;

  private final Provider<GovInfoListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovInfoListPresenter_Factory(Provider<GovInfoListContract.Model> modelProvider,
                                       Provider<GovInfoListContract.View> rootViewProvider,
                                       Provider<Application> mApplicationProvider) {

    this.modelProvider = modelProvider;

    this.rootViewProvider = rootViewProvider;

    this.mApplicationProvider = mApplicationProvider;

  }

  @Override
  public GovInfoListPresenter get() {
    // The Application is written only after construction, by the members injector's static helper.
    GovInfoListPresenter instance = new GovInfoListPresenter(modelProvider.get(), rootViewProvider.get());

    GovInfoListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());

    return instance;
  }

  public static GovInfoListPresenter_Factory create(Provider<GovInfoListContract.Model> modelProvider,
                                                     Provider<GovInfoListContract.View> rootViewProvider,
                                                     Provider<Application> mApplicationProvider) {
    return new GovInfoListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This skips field injection, so the presenter has mApplication null until it is injected, and
   * getList would then pass a null Application to the router.
   */
  public static GovInfoListPresenter newGovInfoListPresenter(GovInfoListContract.Model model, GovInfoListContract.View rootView) {
    return new GovInfoListPresenter(model, rootView);
  }
}
