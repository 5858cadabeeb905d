/*
 * Builds ServiceIndexPresenter objects from providers of the model, the view and the Application.
 * get() calls the constructor with a fresh model and view, then sets mApplication through
 * ServiceIndexPresenter_MembersInjector before returning. The static newServiceIndexPresenter
 * calls the constructor alone and leaves that field unset.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.ServiceIndexContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceIndexPresenter_Factory implements Factory<ServiceIndexPresenter> {
  private final Provider<ServiceIndexContract.Model> modelProvider;

  private final Provider<ServiceIndexContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public ServiceIndexPresenter_Factory(
      Provider<ServiceIndexContract.Model> modelProvider,
      Provider<ServiceIndexContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ServiceIndexPresenter get() {
    // The model and view providers are asked on every get(), so each call returns a separate
    // presenter.
    ServiceIndexPresenter instance = new ServiceIndexPresenter(modelProvider.get(), rootViewProvider.get());
    // The field is set only after construction, so the constructor cannot rely on mApplication.
    ServiceIndexPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ServiceIndexPresenter_Factory create(
      Provider<ServiceIndexContract.Model> modelProvider,
      Provider<ServiceIndexContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    // This only stores the providers; nothing is asked for until get().
    return new ServiceIndexPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static ServiceIndexPresenter newServiceIndexPresenter(ServiceIndexContract.Model model, ServiceIndexContract.View rootView) {
    return new ServiceIndexPresenter(model, rootView);
  }
}
