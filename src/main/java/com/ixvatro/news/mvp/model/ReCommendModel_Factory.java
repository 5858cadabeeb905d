/*
 * Supplies ReCommendModel instances: each get() call builds a new model from the repository
 * manager that the Provider returns, and create wraps the constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReCommendModel_Factory implements Factory<ReCommendModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ReCommendModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ReCommendModel get() {
    return new ReCommendModel(repositoryManagerProvider.get());
  }

  public static ReCommendModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ReCommendModel_Factory(repositoryManagerProvider);
  }
}
