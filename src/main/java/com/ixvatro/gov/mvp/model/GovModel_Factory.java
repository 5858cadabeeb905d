/*
 * Creates GovModel instances for Dagger from the IRepositoryManager provider it is given.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovModel_Factory implements Factory<GovModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovModel get() {
    // Builds a new GovModel on each call from the provider's current value.
    return new GovModel(repositoryManagerProvider.get());
  }

  /**
   * Does the same as the public constructor.
   */
  public static GovModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovModel_Factory(repositoryManagerProvider);
  }
}
