/*
 * Supplies QuXianModel instances: each get() call builds a new model from the repository manager
 * that the Provider returns, and create wraps the constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuXianModel_Factory implements Factory<QuXianModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public QuXianModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QuXianModel get() {
    return new QuXianModel(repositoryManagerProvider.get());
  }

  public static QuXianModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QuXianModel_Factory(repositoryManagerProvider);
  }
}
