/*
 * Fills in the presenter of MyCollectionActivity. It keeps a Provider, and each injectMembers call
 * takes one presenter from it and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.MyCollectionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionActivity_MembersInjector
    implements MembersInjector<MyCollectionActivity> {
  private final Provider<MyCollectionPresenter> mPresenterProvider;

  public MyCollectionActivity_MembersInjector(
      Provider<MyCollectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectionActivity> create(
      Provider<MyCollectionPresenter> mPresenterProvider) {
    return new MyCollectionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
