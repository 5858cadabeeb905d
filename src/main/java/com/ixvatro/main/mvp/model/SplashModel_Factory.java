/*
 * Factory that builds a fresh SplashModel on every get, pulling the repository manager from its
 * provider at that moment; reuse of one model comes only from the DoubleCheck wrapper the
 * component puts around it.
 */
package com.ixvatro.main.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashModel_Factory implements Factory<SplashModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashModel get() {
    return new SplashModel(repositoryManagerProvider.get());
  }

  public static SplashModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModel_Factory(repositoryManagerProvider);
  }
}
