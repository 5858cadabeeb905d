/*
 * Supplies ServiceIndexModel instances for Dagger. It keeps the repository-manager provider, and
 * each get() builds a new model from the value the provider returns at that moment. create is a
 * static shortcut to the constructor.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceIndexModel_Factory implements Factory<ServiceIndexModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ServiceIndexModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ServiceIndexModel get() {
    return new ServiceIndexModel(repositoryManagerProvider.get());
  }

  public static ServiceIndexModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ServiceIndexModel_Factory(repositoryManagerProvider);
  }
}
