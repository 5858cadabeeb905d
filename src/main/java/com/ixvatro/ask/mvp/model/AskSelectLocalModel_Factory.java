/*
 * Dagger factory that builds a new AskSelectLocalModel on each get call, reading the manager from
 * its provider every time.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelectLocalModel_Factory
    implements Factory<AskSelectLocalModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskSelectLocalModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskSelectLocalModel get() {
    // The factory keeps only the provider, so repeated get calls never hand back the same model
    // object.
    return new AskSelectLocalModel(repositoryManagerProvider.get());
  }

  public static AskSelectLocalModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskSelectLocalModel_Factory(repositoryManagerProvider);
  }
}
