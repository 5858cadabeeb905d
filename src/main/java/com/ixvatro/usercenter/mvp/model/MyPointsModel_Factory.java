/*
 * Supplies MyPointsModel instances for dependency injection from a stored repository-manager
 * provider, and builds a new model on every get call.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPointsModel_Factory implements Factory<MyPointsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyPointsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyPointsModel get() {
    return new MyPointsModel(repositoryManagerProvider.get());
  }

  public static MyPointsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // This static entry point only wraps the provider; no model is built until get runs.
    return new MyPointsModel_Factory(repositoryManagerProvider);
  }
}
