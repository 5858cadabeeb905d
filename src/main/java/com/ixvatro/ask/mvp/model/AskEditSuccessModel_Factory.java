/*
 * Dagger factory that returns a fresh AskEditSuccessModel from each get call and holds only the
 * manager provider.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditSuccessModel_Factory
    implements Factory<AskEditSuccessModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditSuccessModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditSuccessModel get() {
    // The provider is consulted anew on each call, not cached in this factory, so every model gets
    // the manager current at build time.
    return new AskEditSuccessModel(repositoryManagerProvider.get());
  }

  public static AskEditSuccessModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditSuccessModel_Factory(repositoryManagerProvider);
  }
}
