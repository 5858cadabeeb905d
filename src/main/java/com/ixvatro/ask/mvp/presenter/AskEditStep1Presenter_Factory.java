/*
 * Dagger factory for AskEditStep1Presenter that holds three providers: model, view and
 * Application. get builds a new presenter on every call by passing the model and view to the
 * constructor and then setting the Application field through the members injector. Any
 * single-instance behaviour for the activity scope has to come from whatever wraps this factory,
 * not from the factory itself.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskEditStep1Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep1Presenter_Factory implements Factory<AskEditStep1Presenter> {
  private final Provider<AskEditStep1Contract.Model> modelProvider;

  private final Provider<AskEditStep1Contract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskEditStep1Presenter_Factory(
      Provider<AskEditStep1Contract.Model> modelProvider,
      Provider<AskEditStep1Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskEditStep1Presenter get() {
    // Construction must come first, because the Application field can only be set on an instance
    // that already exists.
    AskEditStep1Presenter instance = new AskEditStep1Presenter(modelProvider.get(), rootViewProvider.get());
    AskEditStep1Presenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskEditStep1Presenter_Factory create(
      Provider<AskEditStep1Contract.Model> modelProvider,
      Provider<AskEditStep1Contract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskEditStep1Presenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Calls only the constructor, so the presenter it returns has a null mApplication until
   * something injects it.
   */
  public static AskEditStep1Presenter newAskEditStep1Presenter(
      AskEditStep1Contract.Model model, AskEditStep1Contract.View rootView) {
    return new AskEditStep1Presenter(model, rootView);
  }
}
