/*
 * Dagger members injector for PaperFragment: it keeps the PaperPresenter provider given to its
 * constructor or to create, and each injectMembers call takes a presenter from that provider and
 * passes it, with the fragment, to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.paper.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.paper.mvp.presenter.PaperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperFragment_MembersInjector implements MembersInjector<PaperFragment> {
  private final Provider<PaperPresenter> mPresenterProvider;

  public PaperFragment_MembersInjector(Provider<PaperPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaperFragment> create(
      Provider<PaperPresenter> mPresenterProvider) {
    return new PaperFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaperFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
