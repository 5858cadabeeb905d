/*
 * Dagger member injector for the subscribed-news fragment. It stores a provider's presenter into
 * the fragment's base-class field.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovSubNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovSubNewsFragment_MembersInjector implements MembersInjector<GovSubNewsFragment> {
  private final Provider<GovSubNewsPresenter> mPresenterProvider;

  public GovSubNewsFragment_MembersInjector(Provider<GovSubNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovSubNewsFragment> create(
      Provider<GovSubNewsPresenter> mPresenterProvider) {
    return new GovSubNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovSubNewsFragment instance) {
    // Fetches the presenter at injection time and assigns it through the base-class injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
