/*
 * Dagger members injector for GovOrgDetailActivity: create wraps a presenter provider, and
 * injectMembers takes a presenter from it and stores it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovOrgDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovOrgDetailActivity_MembersInjector
    implements MembersInjector<GovOrgDetailActivity> {
  private final Provider<GovOrgDetailPresenter> mPresenterProvider;

  public GovOrgDetailActivity_MembersInjector(
      Provider<GovOrgDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GovOrgDetailActivity> create(
      Provider<GovOrgDetailPresenter> mPresenterProvider) {
    return new GovOrgDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GovOrgDetailActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
