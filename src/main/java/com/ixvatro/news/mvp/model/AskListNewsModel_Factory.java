/*
 * Dagger factory that builds a new AskListNewsModel on each get call, taking the repository
 * manager from the injected provider at that moment rather than at construction.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListNewsModel_Factory implements Factory<AskListNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskListNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskListNewsModel get() {
    return new AskListNewsModel(repositoryManagerProvider.get());
  }

  /**
   * Static creation helper; it only stores the provider, so nothing is resolved until get runs.
   */
  public static AskListNewsModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskListNewsModel_Factory(repositoryManagerProvider);
  }
}
