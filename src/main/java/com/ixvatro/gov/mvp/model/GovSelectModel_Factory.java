/*
 * Creates GovSelectModel instances for Dagger from the IRepositoryManager provider.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovSelectModel_Factory implements Factory<GovSelectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovSelectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovSelectModel get() {
    // Returns a new model on each call, built with the provider's current value.
    return new GovSelectModel(repositoryManagerProvider.get());
  }

  /**
   * Does the same as the public constructor.
   */
  public static GovSelectModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovSelectModel_Factory(repositoryManagerProvider);
  }
}
