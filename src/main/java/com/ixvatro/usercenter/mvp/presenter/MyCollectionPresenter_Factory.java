/*
 * Produces MyCollectionPresenter objects for the injection graph. get() resolves the model and
 * view providers and calls the constructor, then sets mApplication through
 * MyCollectionPresenter_MembersInjector. Every call returns a fresh presenter.
 */
package com.ixvatro.usercenter.mvp.presenter;

import android.app.Application;

import com.ixvatro.usercenter.mvp.contract.MyCollectionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyCollectionPresenter_Factory implements Factory<MyCollectionPresenter> {
  // Kept as providers so each value is resolved inside get() rather than when the factory is
  // created.
  private final Provider<MyCollectionContract.Model> modelProvider;

  private final Provider<MyCollectionContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCollectionPresenter_Factory(Provider<MyCollectionContract.Model> modelProvider,
      Provider<MyCollectionContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  // The order matters: the Application is assigned only after construction, and both getCollect
  // and delete read it.
  @Override
  public MyCollectionPresenter get() {
    MyCollectionPresenter instance = new MyCollectionPresenter(modelProvider.get(), rootViewProvider.get());
    MyCollectionPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  // Static entry point that wraps the three providers; it does the same as calling the
  // constructor.
  public static MyCollectionPresenter_Factory create(
      Provider<MyCollectionContract.Model> modelProvider,
      Provider<MyCollectionContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCollectionPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  // Skips field injection, so callers must inject mApplication separately before getCollect or
  // delete can pass a context to the model.
  public static MyCollectionPresenter newMyCollectionPresenter(MyCollectionContract.Model model,
      MyCollectionContract.View rootView) {
    return new MyCollectionPresenter(model, rootView);
  }
}
