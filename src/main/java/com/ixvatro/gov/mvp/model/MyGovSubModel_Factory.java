/*
 * Builds MyGovSubModel instances for Dagger: each get call takes a repository manager from the
 * held provider and passes it to the constructor.
 */
package com.ixvatro.gov.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyGovSubModel_Factory implements Factory<MyGovSubModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyGovSubModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyGovSubModel get() {
    // The factory keeps no instance of its own, so every call constructs a new model.
    return new MyGovSubModel(repositoryManagerProvider.get());
  }

  public static MyGovSubModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyGovSubModel_Factory(repositoryManagerProvider);
  }
}
