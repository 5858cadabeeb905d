/*
 * Builds BaseDetailPresenter instances for Dagger from three providers. The model and view go into
 * the constructor, and the Application is set afterwards through the members injector's static
 * setter.
 */
package com.ixvatro.detail.mvp.presenter;

import android.app.Application;

import com.ixvatro.detail.mvp.contract.BaseDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDetailPresenter_Factory implements Factory<BaseDetailPresenter> {
  private final Provider<BaseDetailContract.Model> modelProvider;

  private final Provider<BaseDetailContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseDetailPresenter_Factory(
      Provider<BaseDetailContract.Model> modelProvider,
      Provider<BaseDetailContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaseDetailPresenter get() {
    // Each get call pulls fresh values from the providers and makes a new presenter; mApplication
    // is filled only after the constructor returns, so the constructor cannot use it.
    BaseDetailPresenter instance =
        new BaseDetailPresenter(modelProvider.get(), rootViewProvider.get());
    BaseDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaseDetailPresenter_Factory create(
      Provider<BaseDetailContract.Model> modelProvider,
      Provider<BaseDetailContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new BaseDetailPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds without field injection, so mApplication stays null and getGovDetail would pass a null
   * Context to the router.
   */
  public static BaseDetailPresenter newBaseDetailPresenter(
      BaseDetailContract.Model model, BaseDetailContract.View rootView) {
    return new BaseDetailPresenter(model, rootView);
  }
}
