/*
 * Supplies VideoListModel instances for Dagger. Each get() builds a new model from the repository
 * manager the stored provider returns, and create is a static constructor shortcut.
 */
package com.ixvatro.news.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoListModel_Factory implements Factory<VideoListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public VideoListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public VideoListModel get() {
    return new VideoListModel(repositoryManagerProvider.get());
  }

  public static VideoListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new VideoListModel_Factory(repositoryManagerProvider);
  }
}
