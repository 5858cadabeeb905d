/*
 * Dagger factory that returns a new AudioSubjectModel from each get call, using the repository
 * manager its provider yields at that time.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSubjectModel_Factory implements Factory<AudioSubjectModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AudioSubjectModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AudioSubjectModel get() {
    return new AudioSubjectModel(repositoryManagerProvider.get());
  }

  /**
   * Static creation helper that only wraps the provider; no model is built until get.
   */
  public static AudioSubjectModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AudioSubjectModel_Factory(repositoryManagerProvider);
  }
}
