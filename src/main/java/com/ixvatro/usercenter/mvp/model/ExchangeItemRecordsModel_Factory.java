/*
 * Dagger Factory that builds ExchangeItemRecordsModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeItemRecordsModel_Factory implements Factory<ExchangeItemRecordsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ExchangeItemRecordsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * create is a static shortcut for the constructor.
   */
  @Override
  public ExchangeItemRecordsModel get() {
    return new ExchangeItemRecordsModel(repositoryManagerProvider.get());
  }

  public static ExchangeItemRecordsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ExchangeItemRecordsModel_Factory(repositoryManagerProvider);
  }
}
