/*
 * Creates GovMoreOrgModel instances for Dagger from a provider of IRepositoryManager.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovMoreOrgModel_Factory implements Factory<GovMoreOrgModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovMoreOrgModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovMoreOrgModel get() {
    // Each call builds a new model from the provider's current value; no instance is kept here.
    return new GovMoreOrgModel(repositoryManagerProvider.get());
  }

  /**
   * Does the same as the public constructor.
   */
  public static GovMoreOrgModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovMoreOrgModel_Factory(repositoryManagerProvider);
  }
}
