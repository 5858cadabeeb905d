/*
 * Dagger factory for MyGovSubPresenter. get constructs the presenter from the model and view
 * providers, then fills its Application field through MyGovSubPresenter_MembersInjector; getMyGov
 * needs that field to look up the open id. The static newMyGovSubPresenter skips the second step.
 */
package com.ixvatro.gov.mvp.presenter;

import android.app.Application;

import com.ixvatro.gov.mvp.contract.MyGovSubContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyGovSubPresenter_Factory implements Factory<MyGovSubPresenter> {
  private final Provider<MyGovSubContract.Model> modelProvider;

  private final Provider<MyGovSubContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyGovSubPresenter_Factory(
      Provider<MyGovSubContract.Model> modelProvider,
      Provider<MyGovSubContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyGovSubPresenter get() {
    MyGovSubPresenter instance = new MyGovSubPresenter(modelProvider.get(), rootViewProvider.get());
    // The field is injected after construction, so the constructor cannot rely on mApplication.
    MyGovSubPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyGovSubPresenter_Factory create(
      Provider<MyGovSubContract.Model> modelProvider,
      Provider<MyGovSubContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyGovSubPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Callers using this path must set mApplication themselves before getMyGov runs.
   */
  public static MyGovSubPresenter newMyGovSubPresenter(MyGovSubContract.Model model,
      MyGovSubContract.View rootView) {
    return new MyGovSubPresenter(model, rootView);
  }
}
