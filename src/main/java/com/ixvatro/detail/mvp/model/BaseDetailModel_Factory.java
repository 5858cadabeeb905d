/*
 * Builds BaseDetailModel instances for Dagger: get constructs one with the repository manager from
 * its provider and then sets the mApplication field through the members injector's static setter.
 */
package com.ixvatro.detail.mvp.model;

import android.app.Application;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseDetailModel_Factory implements Factory<BaseDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public BaseDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaseDetailModel get() {
    // Each get call makes a new model, and the field is set only after construction, so the
    // constructor cannot use mApplication.
    BaseDetailModel instance = new BaseDetailModel(repositoryManagerProvider.get());
    BaseDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaseDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new BaseDetailModel_Factory(repositoryManagerProvider, mApplicationProvider);
  }

  /**
   * Builds without field injection, so mApplication is left null on the returned model.
   */
  public static BaseDetailModel newBaseDetailModel(IRepositoryManager repositoryManager) {
    return new BaseDetailModel(repositoryManager);
  }
}
