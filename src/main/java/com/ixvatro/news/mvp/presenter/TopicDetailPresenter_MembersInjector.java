package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TopicDetailPresenter's package-visible application field, the one its error handling uses.
 * The value comes either from a stored provider in injectMembers or directly through the static
 * injectApplication, which TopicDetailPresenter_Factory calls.
 */
public final class TopicDetailPresenter_MembersInjector implements MembersInjector<TopicDetailPresenter> {
  private final Provider<Application> applicationProvider;

  public TopicDetailPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<TopicDetailPresenter> create(
      Provider<Application> applicationProvider) {
    return new TopicDetailPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(TopicDetailPresenter instance) {
    // Each call asks the provider again rather than reusing an earlier value.
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApplication(TopicDetailPresenter instance, Application application) {
    instance.application = application;
  }
}
