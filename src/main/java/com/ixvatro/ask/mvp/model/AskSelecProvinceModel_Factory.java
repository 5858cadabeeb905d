/*
 * Dagger factory that returns a newly built AskSelecProvinceModel from each get call, passing it
 * the manager its provider supplies then.
 */
package com.ixvatro.ask.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskSelecProvinceModel_Factory
    implements Factory<AskSelecProvinceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AskSelecProvinceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AskSelecProvinceModel get() {
    // Nothing is stored between calls, so every get produces a separate model object.
    return new AskSelecProvinceModel(repositoryManagerProvider.get());
  }

  public static AskSelecProvinceModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AskSelecProvinceModel_Factory(repositoryManagerProvider);
  }
}
