/*
 * Injects ChangeNickNameActivity's presenter. The stored provider is asked for one presenter per
 * injectMembers call, and the base activity's injector assigns it to mPresenter, which the
 * activity's click and result handlers then use.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ChangeNickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNickNameActivity_MembersInjector
    implements MembersInjector<ChangeNickNameActivity> {
  /**
   * Held for the injector's lifetime; create and the constructor are two equivalent ways to build
   * the injector.
   */
  private final Provider<ChangeNickNamePresenter> mPresenterProvider;

  public ChangeNickNameActivity_MembersInjector(
      Provider<ChangeNickNamePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangeNickNameActivity> create(
      Provider<ChangeNickNamePresenter> mPresenterProvider) {
    return new ChangeNickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
