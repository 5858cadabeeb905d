/*
 * Supplies a CommentEditActivity with its presenter: injectMembers takes a CommentEditPresenter
 * from the held provider and passes it to the base activity's presenter injector.
 */
package com.ixvatro.comment.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentEditActivity_MembersInjector implements MembersInjector<CommentEditActivity> {
  private final Provider<CommentEditPresenter> mPresenterProvider;

  public CommentEditActivity_MembersInjector(Provider<CommentEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentEditActivity> create(
      Provider<CommentEditPresenter> mPresenterProvider) {
    return new CommentEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentEditActivity instance) {
    // The provider is asked on every injection, so the provider decides whether each activity gets
    // a shared or a new presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
