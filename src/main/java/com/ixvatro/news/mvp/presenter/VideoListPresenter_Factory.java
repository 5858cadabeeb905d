/*
 * Builds VideoListPresenter objects from providers of the model, the view and the Application.
 * get() calls the constructor, then sets mApplication through
 * VideoListPresenter_MembersInjector.injectMApplication before returning. The static create wraps
 * the providers, and newVideoListPresenter builds through the constructor alone.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.VideoListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private final Provider<VideoListContract.Model> modelProvider;

  private final Provider<VideoListContract.View> rootViewProvider;

  private final Provider<Application> mApplicationProvider;

  public VideoListPresenter_Factory(
      Provider<VideoListContract.Model> modelProvider,
      Provider<VideoListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public VideoListPresenter get() {
    // Both providers are asked on each get(), so presenters are never reused here.
    VideoListPresenter instance = new VideoListPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection runs after the constructor, so mApplication is set only once the object
    // exists.
    VideoListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static VideoListPresenter_Factory create(
      Provider<VideoListContract.Model> modelProvider,
      Provider<VideoListContract.View> rootViewProvider,
      Provider<Application> mApplicationProvider) {
    return new VideoListPresenter_Factory(modelProvider, rootViewProvider, mApplicationProvider);
  }

  /**
   * This leaves mApplication unset, unlike get().
   */
  public static VideoListPresenter newVideoListPresenter(VideoListContract.Model model, VideoListContract.View rootView) {
    return new VideoListPresenter(model, rootView);
  }
}
