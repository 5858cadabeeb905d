/*
 * Dagger factory for AskListPresenter. It stores providers for the model, the view and the
 * Application, and get creates a new presenter on each call: the constructor runs first, and then
 * the members injector sets the Application field. The static newAskListPresenter calls only the
 * constructor.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListPresenter_Factory implements Factory<AskListPresenter> {
  private final Provider<AskListContract.Model> modelProvider;

  private final Provider<AskListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskListPresenter_Factory(
      Provider<AskListContract.Model> modelProvider,
      Provider<AskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskListPresenter get() {
    // Field injection must follow construction, so these two steps stay in this order.
    AskListPresenter instance = new AskListPresenter(modelProvider.get(), rootViewProvider.get());
    AskListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskListPresenter_Factory create(
      Provider<AskListContract.Model> modelProvider,
      Provider<AskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The presenter it returns has a null mApplication until something injects it.
   */
  public static AskListPresenter newAskListPresenter(
      AskListContract.Model model, AskListContract.View rootView) {
    return new AskListPresenter(model, rootView);
  }
}
