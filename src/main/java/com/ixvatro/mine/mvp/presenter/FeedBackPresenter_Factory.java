/*
 * Dagger Factory that builds a FeedBackPresenter from three providers. The model and view
 * providers feed the constructor, and the Application provider feeds the field afterward. Each get
 * call asks every provider again and returns a new presenter.
 */
package com.ixvatro.mine.mvp.presenter;

import android.app.Application;

import com.ixvatro.mine.mvp.contract.FeedBackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<FeedBackContract.Model> modelProvider;

  private final Provider<FeedBackContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public FeedBackPresenter_Factory(Provider<FeedBackContract.Model> modelProvider,
      Provider<FeedBackContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FeedBackPresenter get() {
    // Constructor injection comes first and field injection second, matching the @Inject points on
    // the presenter. mApplication is therefore set before the instance is returned, but not during
    // construction.
    FeedBackPresenter instance = new FeedBackPresenter(modelProvider.get(), rootViewProvider.get());
    FeedBackPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FeedBackPresenter_Factory create(Provider<FeedBackContract.Model> modelProvider,
      Provider<FeedBackContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new FeedBackPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * Builds a presenter without field injection, so its mApplication stays null until something
   * sets it.
   */
  public static FeedBackPresenter newFeedBackPresenter(FeedBackContract.Model model,
      FeedBackContract.View rootView) {
    return new FeedBackPresenter(model, rootView);
  }
}
