/*
 * Builds GovInfoAllListModel instances for Dagger, taking the IRepositoryManager from the provider
 * it holds.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovInfoAllListModel_Factory implements Factory<GovInfoAllListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovInfoAllListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovInfoAllListModel get() {
    // Each call constructs a new model and reads the provider again; this factory keeps no
    // instance.
    return new GovInfoAllListModel(repositoryManagerProvider.get());
  }

  public static GovInfoAllListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovInfoAllListModel_Factory(repositoryManagerProvider);
  }
}
