/*
 * Dagger members injector for AskListFragment. It stores the presenter provider it is given and,
 * on each injectMembers call, passes one value from that provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskListFragment_MembersInjector implements MembersInjector<AskListFragment> {
  private final Provider<AskListPresenter> mPresenterProvider;

  public AskListFragment_MembersInjector(Provider<AskListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskListFragment> create(
      Provider<AskListPresenter> mPresenterProvider) {
    return new AskListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskListFragment instance) {
    // One get() per injection; the provider's scope decides whether presenters are shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
