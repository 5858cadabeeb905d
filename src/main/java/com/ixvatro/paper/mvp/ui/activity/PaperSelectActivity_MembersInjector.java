/*
 * Dagger members injector that gives a PaperSelectActivity its presenter. create wraps a presenter
 * provider, and injectMembers takes an instance from it and stores it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.paper.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.paper.mvp.presenter.PaperSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaperSelectActivity_MembersInjector implements MembersInjector<PaperSelectActivity> {
  private final Provider<PaperSelectPresenter> mPresenterProvider;

  public PaperSelectActivity_MembersInjector(Provider<PaperSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaperSelectActivity> create(
      Provider<PaperSelectPresenter> mPresenterProvider) {
    return new PaperSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaperSelectActivity instance) {
    // Provider.get runs on every injection, so whether a new or a shared presenter is returned
    // depends on how it is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
