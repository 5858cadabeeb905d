/*
 * Dagger members injector for AskEditStep2Fragment. It keeps the presenter provider passed to the
 * constructor or to create, and on injectMembers it passes one value from that provider to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskEditStep2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskEditStep2Fragment_MembersInjector implements MembersInjector<AskEditStep2Fragment> {
  private final Provider<AskEditStep2Presenter> mPresenterProvider;

  public AskEditStep2Fragment_MembersInjector(Provider<AskEditStep2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskEditStep2Fragment> create(
      Provider<AskEditStep2Presenter> mPresenterProvider) {
    return new AskEditStep2Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskEditStep2Fragment instance) {
    // Calls get() once per injection; whether that returns a new or a shared presenter depends on
    // the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
