/*
 * Dagger factory that constructs a fresh MyAskListModel on each get call from the manager its
 * provider returns.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAskListModel_Factory
    implements Factory<MyAskListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyAskListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyAskListModel get() {
    // No model is kept between calls, so each get yields a new object.
    return new MyAskListModel(repositoryManagerProvider.get());
  }

  public static MyAskListModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyAskListModel_Factory(repositoryManagerProvider);
  }
}
