/*
 * Builds a GovRecommendModel on request. get() pulls an IRepositoryManager from the held provider
 * and constructs a new model with it on every call. The static create method simply wraps a
 * provider in a new factory instance.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovRecommendModel_Factory implements Factory<GovRecommendModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovRecommendModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovRecommendModel get() {
    return new GovRecommendModel(repositoryManagerProvider.get());
  }

  public static GovRecommendModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovRecommendModel_Factory(repositoryManagerProvider);
  }
}
