/*
 * Dagger factory that builds a new AskProgressModel on each get call, using the manager its
 * provider returns at that moment.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskProgressModel_Factory
    implements Factory<AskProgressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskProgressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskProgressModel get() {
    // The factory holds only the provider, not a model, so each call constructs a fresh object.
    return new AskProgressModel(repositoryManagerProvider.get());
  }

  public static AskProgressModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskProgressModel_Factory(repositoryManagerProvider);
  }
}
