/*
 * Supplies AskSelecProvincePresenter instances to Dagger. get() first constructs the presenter
 * from the model and view providers, then assigns mApplication through
 * AskSelecProvincePresenter_MembersInjector. It must happen in that order because the field can
 * only be set on an instance that exists. create stores the three providers in a new factory.
 * newAskSelecProvincePresenter calls the constructor alone, so mApplication stays null unless
 * injectMApplication is called afterwards.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskSelecProvinceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelecProvincePresenter_Factory implements Factory<AskSelecProvincePresenter> {
  private final Provider<AskSelecProvinceContract.Model> modelProvider;

  private final Provider<AskSelecProvinceContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskSelecProvincePresenter_Factory(
      Provider<AskSelecProvinceContract.Model> modelProvider,
      Provider<AskSelecProvinceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskSelecProvincePresenter get() {
    // Every get() call makes a new presenter and reads the providers in the order model, view,
    // application.
    AskSelecProvincePresenter instance = new AskSelecProvincePresenter(modelProvider.get(), rootViewProvider.get());
    AskSelecProvincePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskSelecProvincePresenter_Factory create(
      Provider<AskSelecProvinceContract.Model> modelProvider,
      Provider<AskSelecProvinceContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskSelecProvincePresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static AskSelecProvincePresenter newAskSelecProvincePresenter(
      AskSelecProvinceContract.Model model, AskSelecProvinceContract.View rootView) {
    return new AskSelecProvincePresenter(model, rootView);
  }
}
