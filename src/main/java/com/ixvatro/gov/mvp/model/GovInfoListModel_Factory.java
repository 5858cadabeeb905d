/*
 * Supplies GovInfoListModel instances to Dagger, resolving the IRepositoryManager dependency from
 * the held provider.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovInfoListModel_Factory implements Factory<GovInfoListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public GovInfoListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public GovInfoListModel get() {
    return new GovInfoListModel(repositoryManagerProvider.get());
  }

  /**
   * Static creation point that only stores the provider; the provider is not read until get runs.
   */
  public static GovInfoListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new GovInfoListModel_Factory(repositoryManagerProvider);
  }
}
