/*
 * Creates GovStepReplyTypeModel instances for Dagger, resolving IRepositoryManager from the held
 * provider.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovStepReplyTypeModel_Factory implements Factory<GovStepReplyTypeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovStepReplyTypeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovStepReplyTypeModel get() {
    // Each call returns a new model built from the provider's current value; the factory keeps no
    // instance.
    return new GovStepReplyTypeModel(repositoryManagerProvider.get());
  }

  /**
   * Only wraps the provider, and nothing is built until get is called.
   */
  public static GovStepReplyTypeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovStepReplyTypeModel_Factory(repositoryManagerProvider);
  }
}
