/*
 * Builds a LocalSelectModel on request. Each get() call takes an IRepositoryManager from the held
 * provider and passes it to a new model. The static create method only wraps a provider in a new
 * factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalSelectModel_Factory implements Factory<LocalSelectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LocalSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocalSelectModel get() {
    return new LocalSelectModel(repositoryManagerProvider.get());
  }

  public static LocalSelectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LocalSelectModel_Factory(repositoryManagerProvider);
  }
}
