/*
 * Creates a new FlyListModel on each get, taking the repository manager from the given provider at
 * that moment; the component wraps it in DoubleCheck to reuse one model.
 */
package com.ixvatro.fly.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlyListModel_Factory implements Factory<FlyListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FlyListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FlyListModel get() {
    return new FlyListModel(repositoryManagerProvider.get());
  }

  public static FlyListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FlyListModel_Factory(repositoryManagerProvider);
  }
}
