/*
 * Dagger factory that builds a new FeedBackModel on every get(). It takes the IRepositoryManager
 * from the provider at that moment rather than when the factory is made. The static create()
 * builds the factory itself.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackModel_Factory implements Factory<FeedBackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FeedBackModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FeedBackModel get() {
    return new FeedBackModel(repositoryManagerProvider.get());
  }

  public static FeedBackModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FeedBackModel_Factory(repositoryManagerProvider);
  }
}
