/*
 * Dagger Factory that builds EditUserInfoModel from a provided IRepositoryManager.
 */
package com.ixvatro.usercenter.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditUserInfoModel_Factory implements Factory<EditUserInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EditUserInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  /**
   * Each get() builds a new model and asks the provider for the repository manager on that call.
   * create is a static shortcut for the constructor.
   */
  @Override
  public EditUserInfoModel get() {
    return new EditUserInfoModel(repositoryManagerProvider.get());
  }

  public static EditUserInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EditUserInfoModel_Factory(repositoryManagerProvider);
  }
}
