/*
 * Dagger factory for MyCommentModel: each get() builds a new instance from whatever repository
 * manager the provider returns at that moment, with no caching. create() wraps a provider into a
 * factory.
 */
package com.ixvatro.comment.mvp.model;

import com.ixvatro.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentModel_Factory implements Factory<MyCommentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyCommentModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MyCommentModel get() {
    return new MyCommentModel(repositoryManagerProvider.get());
  }

  public static MyCommentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyCommentModel_Factory(repositoryManagerProvider);
  }
}
