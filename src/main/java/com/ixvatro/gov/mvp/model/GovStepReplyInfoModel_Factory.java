/*
 * Creates GovStepReplyInfoModel instances for Dagger, resolving IRepositoryManager from the
 * provider it holds.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovStepReplyInfoModel_Factory implements Factory<GovStepReplyInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovStepReplyInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovStepReplyInfoModel get() {
    // Each call builds a new model and reads the provider again; nothing is cached in the factory.
    return new GovStepReplyInfoModel(repositoryManagerProvider.get());
  }

  /**
   * Only stores the provider; construction is deferred to get.
   */
  public static GovStepReplyInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovStepReplyInfoModel_Factory(repositoryManagerProvider);
  }
}
