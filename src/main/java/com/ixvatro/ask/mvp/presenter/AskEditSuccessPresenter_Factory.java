/*
 * Dagger factory for AskEditSuccessPresenter, built from providers for the model, the view and the
 * Application. Each call to get creates a new presenter, passing the model and view to its
 * constructor and then assigning the Application field through the members injector. The static
 * newAskEditSuccessPresenter builds an instance without that second step.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditSuccessContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditSuccessPresenter_Factory implements Factory<AskEditSuccessPresenter> {
  private final Provider<AskEditSuccessContract.Model> modelProvider;

  private final Provider<AskEditSuccessContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditSuccessPresenter_Factory(
      Provider<AskEditSuccessContract.Model> modelProvider,
      Provider<AskEditSuccessContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditSuccessPresenter get() {
    // The constructor comes first because field injection needs an existing instance.
    AskEditSuccessPresenter instance = new AskEditSuccessPresenter(modelProvider.get(), rootViewProvider.get());
    AskEditSuccessPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditSuccessPresenter_Factory create(
      Provider<AskEditSuccessContract.Model> modelProvider,
      Provider<AskEditSuccessContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditSuccessPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Returns a presenter with mApplication still null.
   */
  public static AskEditSuccessPresenter newAskEditSuccessPresenter(
      AskEditSuccessContract.Model model, AskEditSuccessContract.View rootView) {
    return new AskEditSuccessPresenter(model, rootView);
  }
}
