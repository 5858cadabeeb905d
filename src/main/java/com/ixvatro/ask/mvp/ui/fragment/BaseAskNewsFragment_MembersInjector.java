/*
 * Sets the presenter on any BaseAskNewsFragment subclass. Each injectMembers call takes an
 * instance from the stored provider and passes it to the base fragment injector's
 * injectMPresenter. The type parameter P ties the provider to the fragment's presenter type.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAskNewsFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseAskNewsFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseAskNewsFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseAskNewsFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseAskNewsFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAskNewsFragment<P> instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
