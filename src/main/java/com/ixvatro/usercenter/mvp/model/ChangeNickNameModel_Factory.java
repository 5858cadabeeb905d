/*
 * Dagger Factory that builds ChangeNickNameModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNickNameModel_Factory implements Factory<ChangeNickNameModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ChangeNickNameModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager on that call.
   * create is a static shortcut for the constructor.
   */
  @Override
  public ChangeNickNameModel get() {
    return new ChangeNickNameModel(repositoryManagerProvider.get());
  }

  public static ChangeNickNameModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChangeNickNameModel_Factory(repositoryManagerProvider);
  }
}
