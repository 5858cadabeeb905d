/*
 * Dagger member injector for the recommend fragment. It stores a presenter from its provider into
 * the fragment's base-class field.
 */
package com.ixvatro.news.mvp.ui.fragment;

import com.ixvatro.arms.base.BaseFragment_MembersInjector;
import com.ixvatro.news.mvp.presenter.GovRecommendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovRecommendFragment_MembersInjector implements MembersInjector<GovRecommendFragment> {
  private final Provider<GovRecommendPresenter> mPresenterProvider;

  public GovRecommendFragment_MembersInjector(
      Provider<GovRecommendPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovRecommendFragment> create(
      Provider<GovRecommendPresenter> mPresenterProvider) {
    return new GovRecommendFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovRecommendFragment instance) {
    // One provider call per injection, and the result is assigned through the shared base-class
    // injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
