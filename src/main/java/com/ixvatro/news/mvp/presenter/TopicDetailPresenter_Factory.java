/*
 * Builds TopicDetailPresenter objects. get() calls the constructor with a model and a view from
 * their providers, then sets the application field through TopicDetailPresenter_MembersInjector.
 * The error paths of getTopicDetail read that field. newTopicDetailPresenter uses the constructor
 * alone and does not set it.
 */
package com.ixvatro.news.mvp.presenter;

import android.app.Application;

import com.ixvatro.news.mvp.contract.TopicDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDetailPresenter_Factory implements Factory<TopicDetailPresenter> {
  private final Provider<TopicDetailContract.Model> modelProvider;

  private final Provider<TopicDetailContract.View> rootViewProvider;

  private final Provider<Application> applicationProvider;

  public TopicDetailPresenter_Factory(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TopicDetailPresenter get() {
    // A fresh model and view are asked for on every get(), and each call returns a new presenter.
    TopicDetailPresenter instance = new TopicDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // This field is named application, not mApplication, so the injector method here is
    // injectApplication.
    TopicDetailPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static TopicDetailPresenter_Factory create(
      Provider<TopicDetailContract.Model> modelProvider,
      Provider<TopicDetailContract.View> rootViewProvider,
      Provider<Application> applicationProvider) {
    return new TopicDetailPresenter_Factory(modelProvider, rootViewProvider, applicationProvider);
  }

  public static TopicDetailPresenter newTopicDetailPresenter(TopicDetailContract.Model model, TopicDetailContract.View rootView) {
    return new TopicDetailPresenter(model, rootView);
  }
}
