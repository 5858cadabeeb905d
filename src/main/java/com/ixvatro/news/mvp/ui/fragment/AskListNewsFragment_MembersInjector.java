/*
 * Dagger members injector for AskListNewsFragment that holds the presenter provider given to
 * create or the constructor and, on each injectMembers call, sets a presenter from it into the
 * fragment's mPresenter field.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.AskListNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AskListNewsFragment_MembersInjector implements MembersInjector<AskListNewsFragment> {
  private final Provider<AskListNewsPresenter> mPresenterProvider;

  public AskListNewsFragment_MembersInjector(Provider<AskListNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskListNewsFragment> create(
      Provider<AskListNewsPresenter> mPresenterProvider) {
    return new AskListNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskListNewsFragment instance) {
    // A fresh get() is made per injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
