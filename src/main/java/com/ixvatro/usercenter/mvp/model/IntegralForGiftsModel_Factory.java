/*
 * Dagger Factory that builds IntegralForGiftsModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegralForGiftsModel_Factory implements Factory<IntegralForGiftsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public IntegralForGiftsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * create is a static shortcut for the constructor.
   */
  @Override
  public IntegralForGiftsModel get() {
    return new IntegralForGiftsModel(repositoryManagerProvider.get());
  }

  public static IntegralForGiftsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new IntegralForGiftsModel_Factory(repositoryManagerProvider);
  }
}
