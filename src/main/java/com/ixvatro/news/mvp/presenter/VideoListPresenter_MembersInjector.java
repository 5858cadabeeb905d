/*
 * Fills the mApplication field of a VideoListPresenter from an Application provider. The
 * constructor or create keeps the provider, and each injectMembers call takes a fresh value from
 * it and hands it to the static injectMApplication, which writes the field directly.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
  private final Provider<Application> mApplicationProvider;

  public VideoListPresenter_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VideoListPresenter> create(
      Provider<Application> mApplicationProvider) {
    return new VideoListPresenter_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(VideoListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
