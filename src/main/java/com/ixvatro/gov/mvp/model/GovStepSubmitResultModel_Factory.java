/*
 * Creates GovStepSubmitResultModel instances for Dagger, taking IRepositoryManager from the
 * provider it holds.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovStepSubmitResultModel_Factory implements Factory<GovStepSubmitResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovStepSubmitResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovStepSubmitResultModel get() {
    // Each call reads the provider again and constructs a new model; no instance is kept between
    // calls.
    return new GovStepSubmitResultModel(repositoryManagerProvider.get());
  }

  /**
   * Only stores the provider; the model is constructed later, in get.
   */
  public static GovStepSubmitResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovStepSubmitResultModel_Factory(repositoryManagerProvider);
  }
}
