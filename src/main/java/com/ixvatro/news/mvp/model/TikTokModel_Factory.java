/*
 * Supplies TikTokModel instances for Dagger. Each get() creates a new model from the repository
 * manager the stored provider returns, and create wraps the constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TikTokModel_Factory implements Factory<TikTokModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TikTokModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TikTokModel get() {
    return new TikTokModel(repositoryManagerProvider.get());
  }

  public static TikTokModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TikTokModel_Factory(repositoryManagerProvider);
  }
}
