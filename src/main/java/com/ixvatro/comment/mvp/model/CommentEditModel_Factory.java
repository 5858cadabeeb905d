/*
 * Dagger factory for CommentEditModel: each get() builds a new instance from whatever repository
 * manager the provider returns at that moment, with no caching. create() wraps a provider into a
 * factory.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentEditModel_Factory implements Factory<CommentEditModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public CommentEditModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public CommentEditModel get() {
    return new CommentEditModel(repositoryManagerProvider.get());
  }

  public static CommentEditModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new CommentEditModel_Factory(repositoryManagerProvider);
  }
}
