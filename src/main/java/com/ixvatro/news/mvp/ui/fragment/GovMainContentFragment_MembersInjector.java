/*
 * Dagger member injector for the main content fragment. On each injection it takes a presenter
 * from its provider and stores it in the fragment's base-class presenter field.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovMainContentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovMainContentFragment_MembersInjector implements MembersInjector<GovMainContentFragment> {
  private final Provider<GovMainContentPresenter> mPresenterProvider;

  public GovMainContentFragment_MembersInjector(
      Provider<GovMainContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovMainContentFragment> create(
      Provider<GovMainContentPresenter> mPresenterProvider) {
    return new GovMainContentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovMainContentFragment instance) {
    // The provider is asked for a presenter on each injection, and whether that returns a new or
    // shared instance depends on its binding.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
