/*
 * Dagger MembersInjector for TikTokActivity: it keeps a provider of the presenter and, on
 * injectMembers, gets a presenter from it and stores it in the activity through the base
 * activity's injector helper.
 */
package com.ixvatro.news.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.news.mvp.presenter.TikTokPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TikTokActivity_MembersInjector implements MembersInjector<TikTokActivity> {
  private final Provider<TikTokPresenter> mPresenterProvider;

  public TikTokActivity_MembersInjector(Provider<TikTokPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TikTokActivity> create(Provider<TikTokPresenter> mPresenterProvider) {
    return new TikTokActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TikTokActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
