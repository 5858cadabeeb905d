/*
 * Supplies a JinGuanHaoListActivity with its GovPresenter. Each injectMembers call pulls one
 * presenter from the held provider and hands it to the base-activity injector, which sets the
 * activity's presenter field.
 */
package com.ixvatro.gov.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.gov.mvp.presenter.GovPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JinGuanHaoListActivity_MembersInjector
    implements MembersInjector<JinGuanHaoListActivity> {
  private final Provider<GovPresenter> mPresenterProvider;

  public JinGuanHaoListActivity_MembersInjector(Provider<GovPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JinGuanHaoListActivity> create(
      Provider<GovPresenter> mPresenterProvider) {
    return new JinGuanHaoListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JinGuanHaoListActivity instance) {
    // The provider is queried on every injection; its scoping decides whether presenters are
    // shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
