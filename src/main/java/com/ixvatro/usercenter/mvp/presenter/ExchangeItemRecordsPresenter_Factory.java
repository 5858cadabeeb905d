/*
 * Builds ExchangeItemRecordsPresenter instances for the Dagger object graph from three providers:
 * the model, the view and the Application. Each get() call pulls a model and a view, builds the
 * presenter through the static constructor helper, and then sets its mApplication field through
 * the members injector. The presenter is therefore fully wired before it is returned. create() and
 * the public constructor build the same factory.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.ExchangeItemRecordsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeItemRecordsPresenter_Factory
    implements Factory<ExchangeItemRecordsPresenter> {
  private final Provider<ExchangeItemRecordsContract.Model> modelProvider;

  private final Provider<ExchangeItemRecordsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ExchangeItemRecordsPresenter_Factory(
      Provider<ExchangeItemRecordsContract.Model> modelProvider,
      Provider<ExchangeItemRecordsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ExchangeItemRecordsPresenter get() {
    // Construction has to come first because the field write needs an existing instance, and
    // mApplication stays null until the next statement sets it.
    ExchangeItemRecordsPresenter instance =
        newExchangeItemRecordsPresenter(modelProvider.get(), rootViewProvider.get());
    ExchangeItemRecordsPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static ExchangeItemRecordsPresenter_Factory create(
      Provider<ExchangeItemRecordsContract.Model> modelProvider,
      Provider<ExchangeItemRecordsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new ExchangeItemRecordsPresenter_Factory(
        modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Passes only the constructor arguments, so a caller using this helper directly must set
   * mApplication itself, as get() does.
   */
  public static ExchangeItemRecordsPresenter newExchangeItemRecordsPresenter(
      ExchangeItemRecordsContract.Model model, ExchangeItemRecordsContract.View rootView) {
    return new ExchangeItemRecordsPresenter(model, rootView);
  }
}
