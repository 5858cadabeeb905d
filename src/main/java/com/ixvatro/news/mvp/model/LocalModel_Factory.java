/*
 * Builds a LocalModel on request. get() reads an IRepositoryManager from the stored provider and
 * constructs a new model with it each time. create wraps a given provider in a new factory
 * instance.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalModel_Factory implements Factory<LocalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LocalModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LocalModel get() {
    return new LocalModel(repositoryManagerProvider.get());
  }

  public static LocalModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LocalModel_Factory(repositoryManagerProvider);
  }
}
