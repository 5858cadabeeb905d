/*
 * Builds AskProgressPresenter instances for Dagger from three providers. get() takes a model and a
 * view, calls the constructor, and then sets mApplication through
 * AskProgressPresenter_MembersInjector. Field injection has to come after construction because the
 * field belongs to the finished object. create only wraps the providers. newAskProgressPresenter
 * constructs without field injection, so its result keeps mApplication null until
 * injectMApplication is called on it.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskProgressContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskProgressPresenter_Factory implements Factory<AskProgressPresenter> {
  private final Provider<AskProgressContract.Model> modelProvider;

  private final Provider<AskProgressContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskProgressPresenter_Factory(
      Provider<AskProgressContract.Model> modelProvider,
      Provider<AskProgressContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskProgressPresenter get() {
    // Each call to get() constructs a new presenter, reading the model provider first, then the
    // view provider, then the application provider.
    AskProgressPresenter instance = new AskProgressPresenter(modelProvider.get(), rootViewProvider.get());
    AskProgressPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskProgressPresenter_Factory create(
      Provider<AskProgressContract.Model> modelProvider,
      Provider<AskProgressContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskProgressPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static AskProgressPresenter newAskProgressPresenter(AskProgressContract.Model model,
      AskProgressContract.View rootView) {
    return new AskProgressPresenter(model, rootView);
  }
}
