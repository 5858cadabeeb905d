/*
 * Dagger members injector for AskSelecProvinceFragment. It holds the presenter provider supplied
 * through the constructor or create, and each injectMembers call takes one value from that
 * provider and hands it to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.ixvatro.ask.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.ask.mvp.presenter.AskSelecProvincePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskSelecProvinceFragment_MembersInjector
    implements MembersInjector<AskSelecProvinceFragment> {
  private final Provider<AskSelecProvincePresenter> mPresenterProvider;

  public AskSelecProvinceFragment_MembersInjector(
      Provider<AskSelecProvincePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskSelecProvinceFragment> create(
      Provider<AskSelecProvincePresenter> mPresenterProvider) {
    return new AskSelecProvinceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskSelecProvinceFragment instance) {
    // Each injection calls get() once, so presenter sharing follows the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
