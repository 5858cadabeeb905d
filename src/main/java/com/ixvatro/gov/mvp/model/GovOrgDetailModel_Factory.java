/*
 * Creates GovOrgDetailModel instances for Dagger, resolving IRepositoryManager from the held
 * provider.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovOrgDetailModel_Factory implements Factory<GovOrgDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovOrgDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovOrgDetailModel get() {
    // Each call reads the provider again and returns a new model.
    return new GovOrgDetailModel(repositoryManagerProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get is called.
   */
  public static GovOrgDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovOrgDetailModel_Factory(repositoryManagerProvider);
  }
}
