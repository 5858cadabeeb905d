/*
 * Creates GovInfoAllListPresenter for Dagger in two steps. Constructor injection takes a model and
 * a view from their providers, and field injection then sets the Application through the members
 * injector's static helper. A static create method wraps three providers into a factory. A
 * separate static method builds a presenter without setting the Application field.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.GovInfoAllListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GovInfoAllListPresenter_Factory implements Factory<GovInfoAllListPresenter> {
  private final Provider<GovInfoAllListContract.Model> modelProvider;

  private final Provider<GovInfoAllListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public GovInfoAllListPresenter_Factory(Provider<GovInfoAllListContract.Model> modelProvider,
                                          Provider<GovInfoAllListContract.View> rootViewProvider,
                                          Provider<Application> mApplicationProvider) {

    this.modelProvider = modelProvider;

    this.rootViewProvider = rootViewProvider;

    this.mApplicationProvider = mApplicationProvider;

  }

  @Override
  public GovInfoAllListPresenter get() {
    // Construction must come first, because the Application field can only be written once the
    // instance exists.
    GovInfoAllListPresenter instance = new GovInfoAllListPresenter(modelProvider.get(), rootViewProvider.get());

    GovInfoAllListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());

    return instance;
  }

  public static GovInfoAllListPresenter_Factory create(Provider<GovInfoAllListContract.Model> modelProvider,
                                                        Provider<GovInfoAllListContract.View> rootViewProvider,
                                                        Provider<Application> mApplicationProvider) {
    return new GovInfoAllListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Presenters built here keep mApplication null until injectMApplication is called on them, and
   * getAllGovList reads that field.
   */
  public static GovInfoAllListPresenter newGovInfoAllListPresenter(GovInfoAllListContract.Model model,
                                                                    GovInfoAllListContract.View rootView) {
    return new GovInfoAllListPresenter(model, rootView);
  }
}
