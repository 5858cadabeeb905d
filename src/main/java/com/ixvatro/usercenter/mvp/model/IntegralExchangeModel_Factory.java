/*
 * Dagger Factory that builds IntegralExchangeModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralExchangeModel_Factory implements Factory<IntegralExchangeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralExchangeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * create is a static shortcut for the constructor.
   */
  @Override
  public IntegralExchangeModel get() {
    return new IntegralExchangeModel(repositoryManagerProvider.get());
  }

  public static IntegralExchangeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralExchangeModel_Factory(repositoryManagerProvider);
  }
}
