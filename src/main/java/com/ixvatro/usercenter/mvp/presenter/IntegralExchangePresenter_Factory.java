/*
 * Produces IntegralExchangePresenter instances for the Dagger graph. On each get() call the stored
 * providers supply a model and a view for the constructor helper. The Application provider then
 * supplies the value that IntegralExchangePresenter_MembersInjector writes into mApplication.
 * exchangeGoods reads that field to look up the user open id, so both steps must finish before the
 * presenter is used.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.IntegralExchangeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralExchangePresenter_Factory implements Factory<IntegralExchangePresenter> {
  private final Provider<IntegralExchangeContract.Model> modelProvider;

  private final Provider<IntegralExchangeContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public IntegralExchangePresenter_Factory(
      Provider<IntegralExchangeContract.Model> modelProvider,
      Provider<IntegralExchangeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public IntegralExchangePresenter get() {
    // Construction comes first so the following field write has an object to target.
    IntegralExchangePresenter instance =
        newIntegralExchangePresenter(modelProvider.get(), rootViewProvider.get());
    IntegralExchangePresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static IntegralExchangePresenter_Factory create(
      Provider<IntegralExchangeContract.Model> modelProvider,
      Provider<IntegralExchangeContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new IntegralExchangePresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path; mApplication stays null until injectMApplication runs.
   */
  public static IntegralExchangePresenter newIntegralExchangePresenter(
      IntegralExchangeContract.Model model, IntegralExchangeContract.View rootView) {
    return new IntegralExchangePresenter(model, rootView);
  }
}
