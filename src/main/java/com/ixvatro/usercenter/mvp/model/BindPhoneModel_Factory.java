/*
 * Dagger Factory that builds BindPhoneModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhoneModel_Factory implements Factory<BindPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BindPhoneModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager at that moment.
   * No instance is kept by this class.
   */
  @Override
  public BindPhoneModel get() {
    return new BindPhoneModel(repositoryManagerProvider.get());
  }

  public static BindPhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BindPhoneModel_Factory(repositoryManagerProvider);
  }
}
