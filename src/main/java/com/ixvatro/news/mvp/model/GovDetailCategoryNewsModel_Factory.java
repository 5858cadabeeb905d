/*
 * Dagger factory that creates a new GovDetailCategoryNewsModel for each get call, resolving the
 * repository manager through the stored provider at that point.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovDetailCategoryNewsModel_Factory
    implements Factory<GovDetailCategoryNewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovDetailCategoryNewsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovDetailCategoryNewsModel get() {
    return new GovDetailCategoryNewsModel(repositoryManagerProvider.get());
  }

  /**
   * Static helper that wraps the provider in a new factory; it does not create a model itself.
   */
  public static GovDetailCategoryNewsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovDetailCategoryNewsModel_Factory(repositoryManagerProvider);
  }
}
