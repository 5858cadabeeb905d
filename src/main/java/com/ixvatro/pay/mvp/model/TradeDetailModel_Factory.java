/*
 * Supplies TradeDetailModel instances to the injection graph. Each get takes a repository manager
 * from the stored provider and constructs a new model, and the static create method builds the
 * factory itself.
 */
package com.ixvatro.pay.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeDetailModel_Factory implements Factory<TradeDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public TradeDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public TradeDetailModel get() {
    return new TradeDetailModel(repositoryManagerProvider.get());
  }

  public static TradeDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new TradeDetailModel_Factory(repositoryManagerProvider);
  }
}
