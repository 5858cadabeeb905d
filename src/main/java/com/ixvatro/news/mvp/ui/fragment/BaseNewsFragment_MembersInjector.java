/*
 * Generic Dagger members injector for any BaseNewsFragment subclass that keeps the presenter
 * provider and, for each injectMembers call, sets one presenter from it on the fragment through
 * the base fragment injector.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.arms.mvp.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseNewsFragment_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseNewsFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseNewsFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseNewsFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseNewsFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNewsFragment<P> instance) {
    // Each call asks the provider anew, so sharing of presenters follows the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
