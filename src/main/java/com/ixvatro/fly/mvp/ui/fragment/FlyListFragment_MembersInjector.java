/*
 * Sets a FlyListFragment's presenter. It keeps the presenter provider it was built with. On
 * injectMembers it takes one presenter from that provider and passes it to the base fragment's
 * presenter setter.
 */
package com.ixvatro.fly.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.fly.mvp.presenter.FlyListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlyListFragment_MembersInjector implements MembersInjector<FlyListFragment> {
  private final Provider<FlyListPresenter> mPresenterProvider;

  public FlyListFragment_MembersInjector(Provider<FlyListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FlyListFragment> create(
      Provider<FlyListPresenter> mPresenterProvider) {
    return new FlyListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FlyListFragment instance) {
    // This is the only member set here, so mPresenter stays null until the component's inject call
    // runs.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
