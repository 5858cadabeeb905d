/*
 * Supplies TopicDetailModel instances for Dagger. It stores the repository-manager provider, each
 * get() constructs a fresh model from the provider's current value, and create is a static
 * constructor shortcut.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicDetailModel_Factory implements Factory<TopicDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TopicDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TopicDetailModel get() {
    return new TopicDetailModel(repositoryManagerProvider.get());
  }

  public static TopicDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TopicDetailModel_Factory(repositoryManagerProvider);
  }
}
