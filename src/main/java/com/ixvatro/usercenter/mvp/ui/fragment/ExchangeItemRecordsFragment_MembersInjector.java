/*
 * Injects a presenter into an ExchangeItemRecordsFragment. It holds a Provider, and the static
 * create method wraps that provider in a new injector. injectMembers takes one presenter from the
 * provider and passes it with the fragment to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.usercenter.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.usercenter.mvp.presenter.ExchangeItemRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeItemRecordsFragment_MembersInjector implements MembersInjector<ExchangeItemRecordsFragment> {
  private final Provider<ExchangeItemRecordsPresenter> mPresenterProvider;

  public ExchangeItemRecordsFragment_MembersInjector(
      Provider<ExchangeItemRecordsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeItemRecordsFragment> create(
      Provider<ExchangeItemRecordsPresenter> mPresenterProvider) {
    return new ExchangeItemRecordsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeItemRecordsFragment instance) {
    // get() is called once per injection; whether this yields a new or a shared presenter depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
