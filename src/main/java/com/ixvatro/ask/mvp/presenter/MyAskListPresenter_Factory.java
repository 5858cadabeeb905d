/*
 * Dagger factory that builds a new MyAskListPresenter on each get() call. It passes a model and a
 * view from their providers to the constructor, then sets the presenter's Application field
 * through the members injector before returning it.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.MyAskListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAskListPresenter_Factory implements Factory<MyAskListPresenter> {
  private final Provider<MyAskListContract.Model> modelProvider;

  private final Provider<MyAskListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public MyAskListPresenter_Factory(
      Provider<MyAskListContract.Model> modelProvider,
      Provider<MyAskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyAskListPresenter get() {
    // The constructor arguments are resolved first and mApplication is assigned only afterwards,
    // so the presenter's constructor sees that field still unset.
    MyAskListPresenter instance =
        new MyAskListPresenter(modelProvider.get(), rootViewProvider.get());
    MyAskListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyAskListPresenter_Factory create(
      Provider<MyAskListContract.Model> modelProvider,
      Provider<MyAskListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new MyAskListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter from ready values without touching mApplication, which stays unassigned on
   * the returned instance.
   */
  public static MyAskListPresenter newMyAskListPresenter(
      MyAskListContract.Model model, MyAskListContract.View rootView) {
    return new MyAskListPresenter(model, rootView);
  }
}
