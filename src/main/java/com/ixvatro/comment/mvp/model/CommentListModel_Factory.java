/*
 * Dagger factory for CommentListModel: each get() builds a new instance from whatever repository
 * manager the provider returns at that moment, with no caching. create() wraps a provider into a
 * factory.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListModel_Factory implements Factory<CommentListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CommentListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CommentListModel get() {
    return new CommentListModel(repositoryManagerProvider.get());
  }

  public static CommentListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CommentListModel_Factory(repositoryManagerProvider);
  }
}
