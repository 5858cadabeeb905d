/*
 * Dagger factory that creates a new AskListModel on every get call, reading the manager from its
 * provider each time.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskListModel_Factory
    implements Factory<AskListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskListModel get() {
    // No instance is kept here, so calling get twice gives two separate models.
    return new AskListModel(repositoryManagerProvider.get());
  }

  public static AskListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskListModel_Factory(repositoryManagerProvider);
  }
}
