/*
 * Builds a GovMainContentModel on request. Each call to get() takes an IRepositoryManager from the
 * stored provider and passes it to the model's constructor, so every call creates a fresh
 * instance. The static create method only wraps the provider in a new factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovMainContentModel_Factory implements Factory<GovMainContentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovMainContentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovMainContentModel get() {
    // The provider is read on every call rather than once at construction, so each model gets
    // whatever instance the provider returns at that moment.
    return new GovMainContentModel(repositoryManagerProvider.get());
  }

  public static GovMainContentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovMainContentModel_Factory(repositoryManagerProvider);
  }
}
