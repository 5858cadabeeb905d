/*
 * Dagger MembersInjector for MyGovSubFragment: it keeps a Provider for MyGovSubPresenter, and each
 * injectMembers call takes one presenter from it and stores it in the fragment's mPresenter
 * through the base fragment's injector.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.gov.mvp.presenter.MyGovSubPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyGovSubFragment_MembersInjector implements MembersInjector<MyGovSubFragment> {
  private final Provider<MyGovSubPresenter> mPresenterProvider;

  public MyGovSubFragment_MembersInjector(Provider<MyGovSubPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyGovSubFragment> create(
      Provider<MyGovSubPresenter> mPresenterProvider) {
    return new MyGovSubFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyGovSubFragment instance) {
    // Asks the provider on every call, so whether instances are shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
