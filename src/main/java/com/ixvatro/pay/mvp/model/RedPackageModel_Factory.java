/*
 * Creates RedPackageModel objects for dependency injection and fetches the IRepositoryManager from
 * the held provider on every get; create wraps a provider in a new factory.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedPackageModel_Factory implements Factory<RedPackageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public RedPackageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public RedPackageModel get() {
    // Nothing is cached, so two get calls yield two distinct models, each built with whatever the
    // provider returns at that moment.
    return new RedPackageModel(repositoryManagerProvider.get());
  }

  public static RedPackageModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new RedPackageModel_Factory(repositoryManagerProvider);
  }
}
