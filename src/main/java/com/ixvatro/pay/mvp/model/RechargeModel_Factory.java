/*
 * Builds RechargeModel instances for the injection graph by pulling an IRepositoryManager from its
 * provider on each get call; create is the static way to build the factory from a provider.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RechargeModel_Factory implements Factory<RechargeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RechargeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RechargeModel get() {
    // Each call constructs a new RechargeModel and asks the provider for a repository manager
    // again.
    return new RechargeModel(repositoryManagerProvider.get());
  }

  public static RechargeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RechargeModel_Factory(repositoryManagerProvider);
  }
}
