/*
 * Builds a GovSubNewsModel on request. Each get() call takes an IRepositoryManager from the stored
 * provider and constructs a new model with it. create is a static shortcut that wraps a provider
 * in a new factory.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovSubNewsModel_Factory implements Factory<GovSubNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovSubNewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovSubNewsModel get() {
    return new GovSubNewsModel(repositoryManagerProvider.get());
  }

  public static GovSubNewsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovSubNewsModel_Factory(repositoryManagerProvider);
  }
}
