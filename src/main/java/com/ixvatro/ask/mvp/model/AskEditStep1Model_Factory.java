/*
 * Dagger factory that builds a new AskEditStep1Model on every get call. The factory itself holds
 * no model instance.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep1Model_Factory
    implements Factory<AskEditStep1Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditStep1Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditStep1Model get() {
    // The provider is read at each get call, not once when the factory is built, so each model
    // receives whatever manager the provider returns at that moment.
    return new AskEditStep1Model(repositoryManagerProvider.get());
  }

  public static AskEditStep1Model_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditStep1Model_Factory(repositoryManagerProvider);
  }
}
