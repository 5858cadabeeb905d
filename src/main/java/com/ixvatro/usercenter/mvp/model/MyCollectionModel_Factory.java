/*
 * Supplies MyCollectionModel instances for dependency injection by holding a provider for the
 * repository manager and asking it for a value on each get call.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionModel_Factory implements Factory<MyCollectionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyCollectionModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyCollectionModel get() {
    // Each call builds a new model with a freshly provided repository manager, and this factory
    // keeps no reference to it.
    return new MyCollectionModel(repositoryManagerProvider.get());
  }

  public static MyCollectionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyCollectionModel_Factory(repositoryManagerProvider);
  }
}
