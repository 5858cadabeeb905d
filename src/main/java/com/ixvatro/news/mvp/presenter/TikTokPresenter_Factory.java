/*
 * Builds TikTokPresenter objects. get() calls the constructor with a model and a view taken from
 * their providers, then sets mApplication through TikTokPresenter_MembersInjector. The static
 * create wraps the three providers, and newTikTokPresenter calls the constructor alone, which
 * leaves mApplication unset.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.TikTokContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TikTokPresenter_Factory implements Factory<TikTokPresenter> {
  private final Provider<TikTokContract.Model> modelProvider;

  private final Provider<TikTokContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public TikTokPresenter_Factory(
      Provider<TikTokContract.Model> modelProvider,
      Provider<TikTokContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TikTokPresenter get() {
    // A new presenter is built on each call; this type keeps no instance of its own.
    TikTokPresenter instance = new TikTokPresenter(modelProvider.get(), rootViewProvider.get());
    // The field is set after the constructor returns and before the instance is handed out.
    TikTokPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TikTokPresenter_Factory create(
      Provider<TikTokContract.Model> modelProvider,
      Provider<TikTokContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new TikTokPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  public static TikTokPresenter newTikTokPresenter(TikTokContract.Model model, TikTokContract.View rootView) {
    return new TikTokPresenter(model, rootView);
  }
}
