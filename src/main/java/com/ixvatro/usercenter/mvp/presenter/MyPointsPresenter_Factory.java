/*
 * Creates MyPointsPresenter for the injection graph. get() resolves the model and view and builds
 * the presenter, then assigns mApplication through MyPointsPresenter_MembersInjector. Nothing is
 * cached here, so each call returns a new instance.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.MyPointsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPointsPresenter_Factory implements Factory<MyPointsPresenter> {
  // Held as providers so that the values are resolved on each get() call.
  private final Provider<MyPointsContract.Model> modelProvider;

  private final Provider<MyPointsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyPointsPresenter_Factory(Provider<MyPointsContract.Model> modelProvider,
      Provider<MyPointsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  // Field injection runs after construction, so the Application is never visible to the
  // constructor.
  @Override
  public MyPointsPresenter get() {
    MyPointsPresenter instance = new MyPointsPresenter(modelProvider.get(), rootViewProvider.get());
    MyPointsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  // Static entry point equivalent to the constructor, wrapping the same three providers.
  public static MyPointsPresenter_Factory create(Provider<MyPointsContract.Model> modelProvider,
      Provider<MyPointsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyPointsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  // Builds a presenter without setting the Application field, so the caller must inject it
  // separately.
  public static MyPointsPresenter newMyPointsPresenter(MyPointsContract.Model model,
      MyPointsContract.View rootView) {
    return new MyPointsPresenter(model, rootView);
  }
}
