/*
 * Dagger MembersInjector for RandomFiveGovFragment: it keeps a Provider for GovPresenter, and
 * injectMembers takes one presenter from it and stores it in the fragment's mPresenter through the
 * base fragment's injector.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RandomFiveGovFragment_MembersInjector
    implements MembersInjector<RandomFiveGovFragment> {
  private final Provider<GovPresenter> mPresenterProvider;

  public RandomFiveGovFragment_MembersInjector(Provider<GovPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RandomFiveGovFragment> create(
      Provider<GovPresenter> mPresenterProvider) {
    return new RandomFiveGovFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RandomFiveGovFragment instance) {
    // Asks the provider on every call, so whether instances are shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
