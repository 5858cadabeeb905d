/*
 * Builds AskListNewsPresenter instances for Dagger. get() pulls a model and a view from their
 * providers, constructs the presenter, and then assigns the Application through the members
 * injector before returning it. create wraps the three providers in a new factory, and
 * newAskListNewsPresenter builds a presenter without member injection.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.AskListNewsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListNewsPresenter_Factory implements Factory<AskListNewsPresenter> {
  private final Provider<AskListNewsContract.Model> modelProvider;

  private final Provider<AskListNewsContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public AskListNewsPresenter_Factory(Provider<AskListNewsContract.Model> modelProvider,
      Provider<AskListNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AskListNewsPresenter get() {
    AskListNewsPresenter instance =
        new AskListNewsPresenter(modelProvider.get(), rootViewProvider.get());
    // This runs after the constructor, so mApplication is null for the whole of the constructor
    // and is set before get() returns.
    AskListNewsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AskListNewsPresenter_Factory create(
      Provider<AskListNewsContract.Model> modelProvider,
      Provider<AskListNewsContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new AskListNewsPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * The returned presenter's mApplication stays null unless injectMApplication is called on it
   * afterwards.
   */
  public static AskListNewsPresenter newAskListNewsPresenter(AskListNewsContract.Model model,
      AskListNewsContract.View rootView) {
    return new AskListNewsPresenter(model, rootView);
  }
}
