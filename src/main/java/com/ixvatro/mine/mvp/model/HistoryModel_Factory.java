package com.ixvatro.mine.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryModel_Factory implements Factory<HistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HistoryModel get() {
    return new HistoryModel(repositoryManagerProvider.get());
  }

  public static HistoryModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HistoryModel_Factory(repositoryManagerProvider);
  }
}
