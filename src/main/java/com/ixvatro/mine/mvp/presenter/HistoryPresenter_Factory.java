/*
 * Dagger Factory for HistoryPresenter that takes the model, the view and the Application from
 * providers. get builds a new presenter through the constructor on every call and then sets
 * mApplication through the MembersInjector's static method.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.HistoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<HistoryContract.Model> modelProvider;

  private final Provider<HistoryContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public HistoryPresenter_Factory(Provider<HistoryContract.Model> modelProvider,
      Provider<HistoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public HistoryPresenter get() {
    // The fields are set after construction, so mApplication is non-null once get returns but is
    // not yet set inside the constructor.
    HistoryPresenter instance = new HistoryPresenter(modelProvider.get(), rootViewProvider.get());
    HistoryPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static HistoryPresenter_Factory create(Provider<HistoryContract.Model> modelProvider,
      Provider<HistoryContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new HistoryPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so a presenter made here keeps a null mApplication unless a caller
   * assigns it.
   */
  public static HistoryPresenter newHistoryPresenter(HistoryContract.Model model,
      HistoryContract.View rootView) {
    return new HistoryPresenter(model, rootView);
  }
}
