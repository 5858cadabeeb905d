/*
 * Dagger Factory that builds IntegralDetailsModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralDetailsModel_Factory implements Factory<IntegralDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralDetailsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * create is a static shortcut for the constructor.
   */
  @Override
  public IntegralDetailsModel get() {
    return new IntegralDetailsModel(repositoryManagerProvider.get());
  }

  public static IntegralDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralDetailsModel_Factory(repositoryManagerProvider);
  }
}
