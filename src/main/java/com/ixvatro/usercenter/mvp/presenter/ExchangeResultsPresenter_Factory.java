/*
 * Supplies ExchangeResultsPresenter objects to the Dagger graph. The three providers are stored
 * once, and every get() builds a new presenter from the current model and view, then sets the
 * Application field through ExchangeResultsPresenter_MembersInjector before returning it. Any
 * per-activity sharing depends on how the graph uses this factory.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ExchangeResultsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeResultsPresenter_Factory implements Factory<ExchangeResultsPresenter> {
  private final Provider<ExchangeResultsContract.Model> modelProvider;

  private final Provider<ExchangeResultsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ExchangeResultsPresenter_Factory(
      Provider<ExchangeResultsContract.Model> modelProvider,
      Provider<ExchangeResultsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ExchangeResultsPresenter get() {
    // The constructor receives only model and view, so the Application has to be set as a separate
    // second step.
    ExchangeResultsPresenter instance =
        newExchangeResultsPresenter(modelProvider.get(), rootViewProvider.get());
    // Skipping this call would leave mApplication null in the returned presenter.
    ExchangeResultsPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static ExchangeResultsPresenter_Factory create(
      Provider<ExchangeResultsContract.Model> modelProvider,
      Provider<ExchangeResultsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ExchangeResultsPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds the presenter without field injection; mApplication is still null afterwards.
   */
  public static ExchangeResultsPresenter newExchangeResultsPresenter(
      ExchangeResultsContract.Model model, ExchangeResultsContract.View rootView) {
    return new ExchangeResultsPresenter(model, rootView);
  }
}
