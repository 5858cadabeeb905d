/*
 * Builds a MainVideoModel on request. get() reads an IRepositoryManager from the stored provider
 * and constructs a new model with it on every call. create wraps a provider in a new factory
 * instance.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainVideoModel_Factory implements Factory<MainVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainVideoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainVideoModel get() {
    return new MainVideoModel(repositoryManagerProvider.get());
  }

  public static MainVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainVideoModel_Factory(repositoryManagerProvider);
  }
}
