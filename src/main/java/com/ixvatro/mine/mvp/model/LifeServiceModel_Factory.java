/*
 * Dagger factory that builds a new LifeServiceModel on every get(). It reads the
 * IRepositoryManager from the provider on each call, not when the factory is made. The static
 * create() builds the factory.
 */
package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifeServiceModel_Factory implements Factory<LifeServiceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LifeServiceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LifeServiceModel get() {
    return new LifeServiceModel(repositoryManagerProvider.get());
  }

  public static LifeServiceModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LifeServiceModel_Factory(repositoryManagerProvider);
  }
}
