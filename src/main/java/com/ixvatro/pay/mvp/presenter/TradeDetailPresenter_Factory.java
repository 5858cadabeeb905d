/*
 * Builds TradeDetailPresenter instances for Dagger from three providers. get() first constructs
 * the presenter with the model and view, then sets its application field through the members
 * injector, so that field only has a value once construction has finished.
 */
package com.ixvatro.pay.mvp.presenter;

import android.app.Application;

import com.ixvatro.pay.mvp.contract.TradeDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeDetailPresenter_Factory implements Factory<TradeDetailPresenter> {
  private final Provider<TradeDetailContract.Model> modelProvider;

  private final Provider<TradeDetailContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public TradeDetailPresenter_Factory(
      Provider<TradeDetailContract.Model> modelProvider, Provider<TradeDetailContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TradeDetailPresenter get() {
    TradeDetailPresenter instance = new TradeDetailPresenter(modelProvider.get(), rootViewProvider.get());
    TradeDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TradeDetailPresenter_Factory create(
      Provider<TradeDetailContract.Model> modelProvider, Provider<TradeDetailContract.View> rootViewProvider, Provider<Application> mApplicationProvider) {
    return new TradeDetailPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructs a presenter without field injection, so its application field stays null until
   * injectMApplication is called; getTradeDetail depends on that field.
   */
  public static TradeDetailPresenter newTradeDetailPresenter(
      TradeDetailContract.Model model, TradeDetailContract.View rootView) {
    return new TradeDetailPresenter(model, rootView);
  }
}
