/*
 * Injects a MainVideoPresenter into a MainVideoFragment by taking one instance from the supplied
 * Provider on each injectMembers call and passing it to the base fragment's presenter setter. The
 * static create method only wraps the given provider in a new injector.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.MainVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainVideoFragment_MembersInjector implements MembersInjector<MainVideoFragment> {
  private final Provider<MainVideoPresenter> mPresenterProvider;

  public MainVideoFragment_MembersInjector(Provider<MainVideoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainVideoFragment> create(
      Provider<MainVideoPresenter> mPresenterProvider) {
    return new MainVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainVideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
