/*
 * Dagger members injector for LifeServiceActivity. It keeps a presenter provider, and each
 * injectMembers call takes one presenter from it and stores it in the activity's mPresenter
 * through the base activity's injector.
 */
package com.ixvatro.mine.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.mine.mvp.presenter.LifeServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeServiceActivity_MembersInjector implements MembersInjector<LifeServiceActivity> {
  private final Provider<LifeServicePresenter> mPresenterProvider;

  public LifeServiceActivity_MembersInjector(Provider<LifeServicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LifeServiceActivity> create(
      Provider<LifeServicePresenter> mPresenterProvider) {
    return new LifeServiceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LifeServiceActivity instance) {
    // A new get() happens on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
