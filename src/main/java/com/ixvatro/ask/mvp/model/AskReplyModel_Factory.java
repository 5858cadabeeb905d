/*
 * Dagger factory that constructs a new AskReplyModel whenever get is called and keeps no instance
 * of its own.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskReplyModel_Factory
    implements Factory<AskReplyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskReplyModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskReplyModel get() {
    // The manager comes from the provider at each call, not from a value fixed when the factory
    // was made.
    return new AskReplyModel(repositoryManagerProvider.get());
  }

  public static AskReplyModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskReplyModel_Factory(repositoryManagerProvider);
  }
}
