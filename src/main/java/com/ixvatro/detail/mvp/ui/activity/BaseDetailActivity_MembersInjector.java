/*
 * Injects a presenter into a BaseDetailActivity: create wraps a Provider, and each injectMembers
 * call gets one presenter from it and passes it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.detail.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDetailActivity_MembersInjector<P extends BaseDetailPresenter>
    implements MembersInjector<BaseDetailActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseDetailActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BaseDetailPresenter>
      MembersInjector<BaseDetailActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseDetailActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseDetailActivity<P> instance) {
    // get() is called on every injection, so whether screens share a presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
