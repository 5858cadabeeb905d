/*
 * A Dagger members injector that, on each injectMembers call, takes a presenter from its provider
 * and hands it to the fragment through the base fragment's injector.
 */
package com.ixvatro.comment.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.comment.mvp.presenter.MyCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCommentFragment_MembersInjector implements MembersInjector<MyCommentFragment> {
  private final Provider<MyCommentPresenter> mPresenterProvider;

  public MyCommentFragment_MembersInjector( Provider<MyCommentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCommentFragment> create(
     Provider<MyCommentPresenter> mPresenterProvider) {
    return new MyCommentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCommentFragment instance) {
    // get() is called on every injection, so the provider's scope decides whether fragments share
    // one presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
