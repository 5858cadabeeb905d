/*
 * Dagger factory for AskEditStep2Presenter. It stores the model, view and Application providers,
 * and get combines them into a new presenter on each call: constructor first, then the Application
 * field through the members injector. create and the constructor do the same thing, and the static
 * newAskEditStep2Presenter skips field injection entirely.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditStep2Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep2Presenter_Factory implements Factory<AskEditStep2Presenter> {
  private final Provider<AskEditStep2Contract.Model> modelProvider;

  private final Provider<AskEditStep2Contract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditStep2Presenter_Factory(
      Provider<AskEditStep2Contract.Model> modelProvider,
      Provider<AskEditStep2Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditStep2Presenter get() {
    // The field can only be injected after construction, so these two steps cannot be swapped.
    AskEditStep2Presenter instance = new AskEditStep2Presenter(modelProvider.get(), rootViewProvider.get());
    AskEditStep2Presenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditStep2Presenter_Factory create(
      Provider<AskEditStep2Contract.Model> modelProvider,
      Provider<AskEditStep2Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditStep2Presenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The result leaves mApplication unset, so the caller must inject it if the presenter needs it.
   */
  public static AskEditStep2Presenter newAskEditStep2Presenter(
      AskEditStep2Contract.Model model, AskEditStep2Contract.View rootView) {
    return new AskEditStep2Presenter(model, rootView);
  }
}
