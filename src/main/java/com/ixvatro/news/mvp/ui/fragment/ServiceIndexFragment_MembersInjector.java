/*
 * Injects ServiceIndexFragment's presenter. It keeps a presenter Provider and, on each
 * injectMembers call, takes a presenter from it and passes it to the base fragment's
 * injectMPresenter, which sets mPresenter.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.ServiceIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceIndexFragment_MembersInjector implements MembersInjector<ServiceIndexFragment> {
  private final Provider<ServiceIndexPresenter> mPresenterProvider;

  public ServiceIndexFragment_MembersInjector(
      Provider<ServiceIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ServiceIndexFragment> create(
      Provider<ServiceIndexPresenter> mPresenterProvider) {
    return new ServiceIndexFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ServiceIndexFragment instance) {
    // get() is called on every injection, so whether the same presenter comes back depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
