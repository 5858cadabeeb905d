/*
 * Creates AskReplyPresenter objects for Dagger. get() builds the presenter from the model and view
 * providers and then writes mApplication through AskReplyPresenter_MembersInjector. The write has
 * to come second because it needs the constructed instance. create is a static wrapper around the
 * constructor. newAskReplyPresenter skips field injection, so a presenter made that way has
 * mApplication null until injectMApplication sets it.
 */
package com.ixvatro.ask.mvp.presenter;

import android.app.Application;

import com.ixvatro.ask.mvp.contract.AskReplyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskReplyPresenter_Factory implements Factory<AskReplyPresenter> {
  private final Provider<AskReplyContract.Model> modelProvider;

  private final Provider<AskReplyContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskReplyPresenter_Factory(
      Provider<AskReplyContract.Model> modelProvider,
      Provider<AskReplyContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskReplyPresenter get() {
    // A fresh presenter is built on every get() call. The providers are read in the order model,
    // view, application.
    AskReplyPresenter instance = new AskReplyPresenter(modelProvider.get(), rootViewProvider.get());
    AskReplyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskReplyPresenter_Factory create(
      Provider<AskReplyContract.Model> modelProvider,
      Provider<AskReplyContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskReplyPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static AskReplyPresenter newAskReplyPresenter(AskReplyContract.Model model,
      AskReplyContract.View rootView) {
    return new AskReplyPresenter(model, rootView);
  }
}
