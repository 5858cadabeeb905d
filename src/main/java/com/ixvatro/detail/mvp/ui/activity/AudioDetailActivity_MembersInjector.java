/*
 * Dagger member injector for AudioDetailActivity: it holds a presenter provider and, on injection,
 * hands a fresh presenter from it to the base activity's injector.
 */
package com.ixvatro.detail.mvp.ui.activity;

import com.ixvatro.arms.base.BaseActivity_MembersInjector;
import com.ixvatro.detail.mvp.presenter.BaseDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDetailActivity_MembersInjector
    implements MembersInjector<AudioDetailActivity> {
  private final Provider<BaseDetailPresenter> mPresenterProvider;

  public AudioDetailActivity_MembersInjector(
      Provider<BaseDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AudioDetailActivity> create(
      Provider<BaseDetailPresenter> mPresenterProvider) {
    return new AudioDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AudioDetailActivity instance) {
    // The presenter is fetched from the provider at each injection, not at construction.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
