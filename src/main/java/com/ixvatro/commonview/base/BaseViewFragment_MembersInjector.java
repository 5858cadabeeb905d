/*
 * Supplies the presenter to a BaseViewFragment. create wraps a Provider, and each injectMembers
 * call takes one presenter from it and hands it to BaseFragment's presenter injector, which stores
 * it on the instance.
 */
package com.ixvatro.commonview.base;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseViewFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseViewFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseViewFragment_MembersInjector(
      Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseViewFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseViewFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseViewFragment<P> instance) {
    // A fresh get() is made on every injection, so whether two fragments share a presenter depends
    // on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
