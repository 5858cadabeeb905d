/*
 * Dagger members injector for the red-packet screen. It keeps the presenter provider, and each
 * injectMembers call takes a presenter from that provider and passes it to the base activity
 * injector, which sets mPresenter.
 */
package com.ixvatro.pay.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.pay.mvp.presenter.RedPackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedPackageActivity_MembersInjector implements MembersInjector<RedPackageActivity> {
  private final Provider<RedPackagePresenter> mPresenterProvider;

  public RedPackageActivity_MembersInjector(Provider<RedPackagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RedPackageActivity> create(
      Provider<RedPackagePresenter> mPresenterProvider) {
    return new RedPackageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RedPackageActivity instance) {
    // A presenter is fetched per call, so each injection gets whatever instance the provider
    // supplies.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
