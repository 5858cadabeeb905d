/*
 * Dagger factory that calls the AskEditStep2Model constructor each time get is called and keeps no
 * built instance.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskEditStep2Model_Factory
    implements Factory<AskEditStep2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskEditStep2Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskEditStep2Model get() {
    // A manager is taken from the provider on every call, so two models built here may receive
    // different managers if the provider returns new ones.
    return new AskEditStep2Model(repositoryManagerProvider.get());
  }

  public static AskEditStep2Model_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskEditStep2Model_Factory(repositoryManagerProvider);
  }
}
