/*
 * Supplies the presenter to a BaseViewActivity. create wraps a Provider, and each injectMembers
 * call takes one presenter from it and hands it to BaseActivity's presenter injector, which stores
 * it on the instance.
 */
package com.ixvatro.commonview.base;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseViewActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseViewActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseViewActivity_MembersInjector(
      Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseViewActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseViewActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseViewActivity<P> instance) {
    // A fresh get() is made on every injection, so whether two activities share a presenter
    // depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
