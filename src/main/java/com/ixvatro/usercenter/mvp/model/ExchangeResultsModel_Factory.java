/*
 * Dagger Factory that builds ExchangeResultsModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeResultsModel_Factory implements Factory<ExchangeResultsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ExchangeResultsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * create is a static shortcut for the constructor.
   */
  @Override
  public ExchangeResultsModel get() {
    return new ExchangeResultsModel(repositoryManagerProvider.get());
  }

  public static ExchangeResultsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeResultsModel_Factory(repositoryManagerProvider);
  }
}
