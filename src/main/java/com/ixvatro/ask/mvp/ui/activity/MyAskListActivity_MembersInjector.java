/*
 * Puts a presenter into a MyAskListActivity. It takes one presenter from the provider for each
 * injectMembers call and passes it to the base-activity injector, which sets the activity's
 * mPresenter.
 */
package com.ixvatro.ask.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.ask.mvp.presenter.MyAskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAskListActivity_MembersInjector implements MembersInjector<MyAskListActivity> {
  private final Provider<MyAskListPresenter> mPresenterProvider;

  public MyAskListActivity_MembersInjector(Provider<MyAskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAskListActivity> create(
      Provider<MyAskListPresenter> mPresenterProvider) {
    return new MyAskListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAskListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
