/*
 * Injects a GovDetailCategoryNewsFragment by asking its stored presenter provider for a presenter
 * on each injectMembers call and handing that presenter to
 * BaseFragment_MembersInjector.injectMPresenter. The static create method builds the same injector
 * as the constructor.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovDetailCategoryNewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GovDetailCategoryNewsFragment_MembersInjector implements MembersInjector<GovDetailCategoryNewsFragment> {
  private final Provider<GovDetailCategoryNewsPresenter> mPresenterProvider;

  public GovDetailCategoryNewsFragment_MembersInjector(
      Provider<GovDetailCategoryNewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovDetailCategoryNewsFragment> create(
      Provider<GovDetailCategoryNewsPresenter> mPresenterProvider) {
    return new GovDetailCategoryNewsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovDetailCategoryNewsFragment instance) {
    // Whether repeated injections share one presenter depends on how the provider is bound, since
    // get is called on every injection.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
