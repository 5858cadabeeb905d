/*
 * Produces AskSelectLocalPresenter instances for Dagger from a model provider, a view provider and
 * an application provider. get() runs the constructor with the first two providers and then fills
 * mApplication through AskSelectLocalPresenter_MembersInjector. That step must follow construction
 * because it writes into the new object. create wraps the providers in a factory.
 * newAskSelectLocalPresenter constructs without field injection, leaving mApplication null until
 * injectMApplication is applied.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskSelectLocalContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelectLocalPresenter_Factory implements Factory<AskSelectLocalPresenter> {
  private final Provider<AskSelectLocalContract.Model> modelProvider;

  private final Provider<AskSelectLocalContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskSelectLocalPresenter_Factory(
      Provider<AskSelectLocalContract.Model> modelProvider,
      Provider<AskSelectLocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskSelectLocalPresenter get() {
    // Each get() call constructs a separate presenter, reading the providers in the order model,
    // view, application.
    AskSelectLocalPresenter instance = new AskSelectLocalPresenter(modelProvider.get(), rootViewProvider.get());
    AskSelectLocalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskSelectLocalPresenter_Factory create(
      Provider<AskSelectLocalContract.Model> modelProvider,
      Provider<AskSelectLocalContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskSelectLocalPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static AskSelectLocalPresenter newAskSelectLocalPresenter(
      AskSelectLocalContract.Model model, AskSelectLocalContract.View rootView) {
    return new AskSelectLocalPresenter(model, rootView);
  }
}
