/*
 * Fills in the presenter of IntegralForGiftsActivity. It keeps a Provider, and each injectMembers
 * call takes one presenter from it and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.IntegralForGiftsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralForGiftsActivity_MembersInjector
    implements MembersInjector<IntegralForGiftsActivity> {
  private final Provider<IntegralForGiftsPresenter> mPresenterProvider;

  public IntegralForGiftsActivity_MembersInjector(
      Provider<IntegralForGiftsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IntegralForGiftsActivity> create(
      Provider<IntegralForGiftsPresenter> mPresenterProvider) {
    return new IntegralForGiftsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralForGiftsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
